package com.mg.aidhzj.event;

public class MusicItem {
    public String name;//名称
    public String type;//类型
    public String title;//歌曲名
    public String artist;//歌手
    public String url;//地址
    public String cover;//封面图片
    public int duration;//时长
    public int count;
    public MusicItem(String name){
        this.name=name;
    }
    public int position;
}
