package com.gardatro.viewfractory.view;

/**
 * The cells of a 3 x 3 unlock pattern; a pattern is the list of cells in the order drawn.
 */
public class LockPatternView {

	public static class Cell {
		private final int row;
		private final int column;

		public Cell(int row, int column) {
			if (row < 0 || row > 2 || column < 0 || column > 2) {
				throw new IllegalArgumentException("row and column must be 0 to 2");
			}
			this.row = row;
			this.column = column;
		}

		/**
		 * 0 to 8, row by row.
		 */
		public int getId() {
			return row * 3 + column;
		}
	}
}
