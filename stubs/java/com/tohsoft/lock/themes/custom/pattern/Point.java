// Stand-in for the lock-theme module's pattern dot: written from its callers in this app.
package com.tohsoft.lock.themes.custom.pattern;

/** A dot of the 3x3 grid; a pattern password is the Gson JSON of a List<Point>. */
public class Point {
    public int row;
    public int column;

    public Point() {
    }

    public Point(int row, int column) {
        this.row = row;
        this.column = column;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Point && ((Point) o).row == row && ((Point) o).column == column;
    }

    @Override
    public int hashCode() {
        return row * 3 + column;
    }
}
