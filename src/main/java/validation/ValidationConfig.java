package validation;

import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import javax.validation.h_2;
import javax.validation.m_2;
import javax.validation.n_2;
import javax.validation.q_2;

/**
 * Read-only set of validation settings, including any input streams and free-form string
 * properties.
 */
public interface ValidationConfig {

  n_2 getTraversableResolverConfig();

  boolean isIgnoreXml();

  h_2 getParameterNameProvider();

  q_2 getConstraintValidatorFactory();

  Set<InputStream> getStreams();

  m_2 getMessageInterpolator();

  Map<String, String> getProperties();
}
