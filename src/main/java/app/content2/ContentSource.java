/*
 * A titled source whose items can be refreshed on demand and read through an h_2 of String.
 */
package app.content2;

import be.h_2;

public interface ContentSource {
    String getTitle();

    void refresh();

    h_2<String> observeItems();
}
