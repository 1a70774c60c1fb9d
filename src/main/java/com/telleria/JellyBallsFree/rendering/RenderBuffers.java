package com.telleria.JellyBallsFree.rendering;

/**
 * Logic fills frontList; update() makes it the list that is drawn, which stays until the next
 * update().
 */
public class RenderBuffers {
	public static ItemList frontList = new ItemList();
	public static ItemList backList = new ItemList();

	public static void update() {
		ItemList drawn = backList;
		backList = frontList;
		frontList = drawn;
		frontList.size = 0;
	}

	/**
	 * A fixed pool in draw order. pop() hands out the next item; past the pool it returns one
	 * spare item that is never drawn.
	 */
	public static class ItemList {
		private final RenderItem[] items = new RenderItem[1000];
		private final RenderItem spare = new RenderItem();
		private int size;

		ItemList() {
			for (int i = 0; i < items.length; i++) {
				items[i] = new RenderItem();
			}
		}

		public RenderItem pop() {
			return size < items.length ? items[size++] : spare;
		}

		public int size() {
			return size;
		}

		public RenderItem get(int index) {
			return items[index];
		}
	}
}
