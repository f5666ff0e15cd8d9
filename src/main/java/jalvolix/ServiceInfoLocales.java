/*
 * Chooses a display name for an MBMS service by matching the device's configured locales against
 * the locales the service has named content for.
 */
package jalvolix;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;
import android.telephony.mbms.ServiceInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

public final class ServiceInfoLocales {
    private ServiceInfoLocales() {
    }

    /**
     * Returns the best localized service name based on the device's active locale, or null
     * if a name can't be found.
     *
     */
    @SuppressLint("BanTargetApiAnnotation")
    @TargetApi(Build.VERSION_CODES.P)
    @Nullable
    public static CharSequence getLocalizedServiceName(@NonNull Context context,
                                                       @NonNull ServiceInfo serviceInfo) {
        // LocaleList and these ServiceInfo calls need Android P, so older devices get null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        LocaleList locales =  context.getResources().getConfiguration().getLocales();
        String[] languageTags = new String[serviceInfo.getNamedContentLocales().size()];

        // A service listing no named locales has nothing to match, so it yields null.
        if (languageTags.length == 0) {
            return null;
        }

        int paramIndex = 0;
        for (Locale l : serviceInfo.getNamedContentLocales()) {
            languageTags[paramIndex] = l.toLanguageTag();
            paramIndex++;
        }
        // For device locales [fr-FR, en-US] and tags [en-US, de-DE], the first device locale that
        // matches is en-US, and the name for it is returned.
        Locale matchedLocale = locales.getFirstMatch(languageTags);
        if (matchedLocale != null) {
            return serviceInfo.getNameForLocale(matchedLocale);
        }
        return null;
    }
}
