// Stand-in for the engine's Table: children added in cells, row by row. The layout is plain: each
// row's cells side by side from the left, rows from the top down, the table sized to fit them. A
// table placed while it has no size keeps none and, as the engine does, centres its cells on that
// point.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

public class Table extends Group {
    private final Array<Cell> cells = new Array<>();
    private final Cell defaults = new Cell(null, 0);
    private int row;
    private boolean centred;

    /** Adds the actor in a new cell of the current row. */
    public Cell e(Actor actor) {
        // The defaults cell is not copied into new cells, unlike in the engine's Table.
        Cell cell = new Cell(actor, row);
        cells.a(cell);
        c(actor);
        return cell;
    }

    /** Ends the current row. */
    public void Q() {
        if (cells.b > 0 && cells.a(cells.b - 1).row == row) row++;
    }

    /** The cell whose settings new cells take. */
    public Cell R() {
        return defaults;
    }

    /** Removes all children and cells. */
    public void d() {
        clearChildren();
        cells.d();
        row = 0;
    }

    /** Whether the table is sized to its parent; the plain layout here sizes it to its cells. */
    public void g(boolean fillParent) {
    }

    /** Sets the top padding. */
    public Table f(float padTop) {
        // Ignored here; the engine's Table keeps the padding for layout.
        return this;
    }

    /** Sets the bottom padding. */
    public Table g(float padBottom) {
        // Ignored as well.
        return this;
    }

    @Override
    public void a(float x, float y) {
        if (m() == 0 && n() == 0) centred = true;
        super.a(x, y);
    }

    @Override
    public boolean removeActor(Actor actor) {
        for (int i = cells.b - 1; i >= 0; i--) if (cells.a(i).actor == actor) cells.b(i);
        return super.removeActor(actor);
    }

    @Override
    public void a(float delta) {
        layout();
        super.a(delta);
    }

    /** Lays out the children, then this table around them. */
    public void layout() {
        for (Cell cell : cells) if (cell.actor instanceof Table) ((Table) cell.actor).layout();
        int rows = row + 1;
        float[] rowWidths = new float[rows];
        float[] rowHeights = new float[rows];
        for (Cell cell : cells) {
            rowWidths[cell.row] += cell.actor.m();
            rowHeights[cell.row] = Math.max(rowHeights[cell.row], cell.actor.n());
        }
        float width = 0;
        float height = 0;
        for (int i = 0; i < rows; i++) {
            width = Math.max(width, rowWidths[i]);
            height += rowHeights[i];
        }
        // The engine's Table does not size itself in layout; it takes its size from its parent or
        // from pack.
        if (!centred) setSize(width, height);
        float top = centred ? height / 2 : height;
        float x = centred ? -width / 2 : 0;
        int current = 0;
        for (Cell cell : cells) {
            while (current < cell.row) {
                top -= rowHeights[current++];
                x = centred ? -width / 2 : 0;
            }
            cell.actor.a(x, top - rowHeights[current] + (rowHeights[current] - cell.actor.n()) / 2);
            x += cell.actor.m();
        }
    }
}
