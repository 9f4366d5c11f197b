/*
 * Lets a LineAdapter owner take over line taps instead of opening PoetryListActivity.
 */
package com.dortevia.poetry.ui.adapter;

public interface OnLineClickListener
{
    public abstract void onLineSelected(String line, int type);
}
