/*
 * Lets each cell of a JTable have its own editor and renderer, held in jagged arrays indexed
 * [row][column] that setCellEditor and setCellRenderer grow on demand. The getters return the
 * per-cell entry when one is set and otherwise fall back to JTable's usual choice, taking row and
 * column exactly as passed with no conversion.
 */
package org.dorlevik.gui;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

public class MultiCellTypesTable extends JTable {

	private TableCellEditor[][] editors;
	
	private TableCellRenderer[][] renderers;
	
	public MultiCellTypesTable(TableModel tableModel) {
		super(tableModel);
	}

	public MultiCellTypesTable() {
		super();
	}
	
	@Override
	public TableCellEditor getCellEditor(int row, int column) {
		// Rows or columns beyond the arrays, and null slots, fall back to the default, so unset
		// cells need no entry.
		if (editors != null && row < editors.length) {
			TableCellEditor[] tableRow = editors[row];
			if (tableRow != null && column < tableRow.length) {
				TableCellEditor tc = tableRow[column];
				if (tc != null) return tc;
			}
		}
		return super.getCellEditor(row, column);
	}
	
	@Override
	public TableCellRenderer getCellRenderer(int row, int column) {
		if (renderers != null && row < renderers.length) {
			TableCellRenderer[] tableRow = renderers[row];
			if (tableRow != null && column < tableRow.length) {
				TableCellRenderer tc = tableRow[column];
				if (tc != null) return tc;
			}
		}
		return super.getCellRenderer(row, column);
	}
	
	
	public void setCellEditor(int row, int column, TableCellEditor editor) {
		// The first allocation holds rows up to row * 2, so row 3 gives 7 slots.
		if (editors == null) editors = new TableCellEditor[row * 2 + 1][];
		if (row >= editors.length) {
			// Grows to the larger of double the size and row * 2 + 1, so length 7 with row 20
			// gives 41.
			TableCellEditor[][] nTable = new TableCellEditor[Math.max(editors.length *2,row * 2 + 1)][];
			System.arraycopy(editors, 0, nTable, 0, editors.length);
			editors = nTable;
		}
		TableCellEditor[] rowTable = editors[row];
		if (rowTable == null) {
			rowTable = new TableCellEditor[column * 2 + 1];
			editors[row] = rowTable;
		}
		if (column >= rowTable.length) {
			// Since column is at least the length here, the new size is always column * 2 + 1, so
			// length 3 and column 5 give 11.
			TableCellEditor[] nTable = new TableCellEditor[Math.max(rowTable.length,column *2 + 1)];
			System.arraycopy(rowTable, 0, nTable, 0, rowTable.length);
			rowTable = nTable;
			editors[row] = rowTable;
		}
		rowTable[column] = editor;
	}
	
	public void setCellRenderer(int row, int column, TableCellRenderer renderer) {
		if (renderers == null) renderers = new TableCellRenderer[row * 2 + 1][];
		if (row >= renderers.length) {
			TableCellRenderer[][] nTable = new TableCellRenderer[Math.max(renderers.length *2,row * 2 + 1)][];
			System.arraycopy(renderers, 0, nTable, 0, renderers.length);
			renderers = nTable;
		}
		TableCellRenderer[] rowTable = renderers[row];
		if (rowTable == null) {
			rowTable = new TableCellRenderer[column * 2 + 1];
			renderers[row] = rowTable;
		}
		if (column >= rowTable.length) {
			TableCellRenderer[] nTable = new TableCellRenderer[Math.max(rowTable.length,column *2 + 1)];
			System.arraycopy(rowTable, 0, nTable, 0, rowTable.length);
			rowTable = nTable;
			renderers[row] = rowTable;
		}
		rowTable[column] = renderer;
	}
}
