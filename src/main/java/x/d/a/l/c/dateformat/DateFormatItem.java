/*
 * One date-format choice: the format string that gets applied, plus a description and an example
 * shown in its picker row.
 */
package x.d.a.l.c.dateformat;

import y.o.b.h;

public final class DateFormatItem {
    public String description;
    public String example;
    public String format;

    public DateFormatItem(String format, String description, String example) {
        h.e(format, "format");
        h.e(description, "description");
        h.e(example, "example");
        this.format = format;
        this.description = description;
        this.example = example;
    }
}
