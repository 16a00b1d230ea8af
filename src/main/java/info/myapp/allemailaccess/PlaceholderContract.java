/*
 * Empty abstract type with no members or behaviour.
 */
package info.myapp.allemailaccess;

public abstract class PlaceholderContract {

}
