/*
 * Holds a TextAdapter card's text and title views, stored in each row's tag.
 */
package com.dortevia.poetry.ui.adapter;

import android.widget.TextView;

final class TextHolder {
    final TextAdapter adapter;
    TextView text;
    TextView author;

    TextHolder(TextAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
