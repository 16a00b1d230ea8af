/*
 * Declares an empty abstract base class with no fields or methods.
 */
package com.raltatia;

public abstract class BaseModel2 {
}
