package com.mg.aidhzj.manager.bean;

import java.util.List;

/** A voice's detail: its name and avatar URL, and one sample per emotion style. */
public class AnchorDetail {
    public AnchorBean anchor;
    public List<SampleBean> sample;

    public AnchorBean getAnchor() { return anchor; }
    public List<SampleBean> getSample() { return sample; }

    public static class AnchorBean {
        public String name;
        public String icon;

        public String getName() { return name; }
        public String getIcon() { return icon; }
    }

    /** One emotion: style and degree go to the TTS settings; url is an audio sample. */
    public static class SampleBean {
        public String style;
        public String degree;
        public String url;

        public String getStyle() { return style; }
        public String getDegree() { return degree; }
        public String getUrl() { return url; }
    }
}
