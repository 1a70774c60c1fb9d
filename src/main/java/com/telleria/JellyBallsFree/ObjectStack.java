/*
 * Fixed-capacity stack of objects backed by one array; only the first size slots hold items, and
 * vacated slots are set to null. Nothing grows: push on a full stack asserts and otherwise does
 * nothing, and pop on an empty stack returns null.
 */
package com.telleria.JellyBallsFree;

public class ObjectStack {
	private final Object[] items;
	private int size;

	public ObjectStack(int capacity) {
		assert capacity > 0;
		this.items = new Object[capacity];
		this.size = 0;
	}

	public Object pop() {
		Object returned;
		if (this.size > 0) {
			returned = this.items[this.size - 1];
			this.items[this.size - 1] = null;
			this.size--;
		} else {
			returned = null;
		}
		return returned;
	}

	/**
	 * Shifts later items down one slot and nulls the last, so [a,b,c] with index 1 removed gives
	 * [a,c,null] and size 2. An index at or past size changes nothing when assertions are off.
	 */
	public void removeAt(int index) {
		assert index < this.size;
		if (index < this.size) {
			for (int length = items.length; index < this.size; index++) {
				if (index + 1 < length && index + 1 < this.size)
					this.items[index] = this.items[index + 1];
				else
					this.items[index] = null;
			}
			this.size--;
		}
	}

	public final void push(Object item) {
		assert this.size < this.items.length : "Array exhausted!";
		if (this.size < this.items.length) {
			this.items[this.size++] = item;
		}
	}

	public void remove(Object item, boolean identity) {
		int indexOfItem = this.indexOf(item, identity);
		if (indexOfItem != -1)
			this.removeAt(indexOfItem);
	}

	public int indexOf(Object item, boolean identity) {
		int i = 0;
		int n = this.size;
		Object[] items = this.items;
		for (; i < n; i++) {
			if (items[i] == item) {
				return i;
			}
		}
		return -1;
	}

	public final Object get(int index) {
		assert (index < this.size);
		return (index < this.size && index >= 0) ? this.items[index] : null;
	}

	public void clear() {
		for (int i = 0; i < this.size; i++) {
			this.items[i] = null;
		}
		this.size = 0;
	}

	public final Object[] getItems() {
		return this.items;
	}

	public int size() {
		return this.size;
	}

	public int capacity() {
		return this.items.length;
	}
}
