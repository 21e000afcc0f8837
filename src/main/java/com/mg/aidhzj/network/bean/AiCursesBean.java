package com.mg.aidhzj.network.bean;

import java.util.List;

/** A tutorial category of ai_curses.data: its name and its tutorials. */
public class AiCursesBean extends TextBean {
    public String typeName;
    public List<ListDTOX> list;

    public String getTypeName() { return typeName; }
    public List<ListDTOX> getList() { return list; }

    public static class ListDTOX {
        public String sencondName;
        public boolean selected;

        public String getSencondName() { return sencondName; }
    }
}
