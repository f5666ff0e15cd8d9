package duia.lorlevia.core.impl;

/** Told by the older class module's BanjiManager when the user's class changes. */
public interface ClassChangeListener {
    void onClassChange();
}
