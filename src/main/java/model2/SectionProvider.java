/*
 * Supplies two collections: HomeApi sections and Labeled key-value entries.
 */
package model2;

import java.util.Collection;

public interface SectionProvider {
    Collection<HomeApi> getSections();
    Collection<Labeled> getEntries();
}
