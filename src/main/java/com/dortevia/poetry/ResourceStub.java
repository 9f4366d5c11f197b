/*
 * Declares a final class with no fields or methods.
 */
package com.dortevia.poetry;

public final class ResourceStub {
}
