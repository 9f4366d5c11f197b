/*
 * Adds a package-visible args array to Callable, which NormalAsyncTask.execute fills before
 * submitting.
 */
package com.dortevia.poetry.loader;

import java.util.concurrent.Callable;

abstract class ArgsCallable implements Callable {

    Object args[];

    ArgsCallable() {}

}
