/*
 * Final class with no members; only its type is usable.
 */
package proctor;

public final class EmptyHolder
{
}
