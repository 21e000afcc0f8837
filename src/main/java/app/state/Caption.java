/*
 * Holds three optional text fields; Lombok adds fluent accessors such as title() and
 * title(String), beside the explicit set-prefixed setters below.
 */
package app.state;

import lombok.Getter;
import lombok.Setter;
import lombok.experimental.Accessors;

@Accessors(fluent = true)
@Getter
@Setter
public class Caption {

    private String title;
    private String label;
    private String note;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setNote(String note) {
        this.note = note;
    }

}
