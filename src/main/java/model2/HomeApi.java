package model2;

/**
 * One section that a SectionProvider supplies; no caller reads a member of it.
 */
public interface HomeApi {
}
