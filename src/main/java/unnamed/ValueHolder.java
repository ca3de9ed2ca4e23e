/*
 * Mutable holder for an object plus its position and a selection flag.
 */
package unnamed;

/**
 * 对某个对象的一个包裹
 * 
 */
public final class ValueHolder {
	public Object payload;
	public int position;
	public boolean selected;
}
