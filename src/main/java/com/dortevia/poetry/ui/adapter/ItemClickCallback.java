/*
 * Callback type with no members; a non-null one stops AuthorClickListener from launching anything.
 */
package com.dortevia.poetry.ui.adapter;

public interface ItemClickCallback
{
}
