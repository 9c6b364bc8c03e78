/*
 * Plain mutable holder for one desk's code, name, state, type and pinyin, tied to a fixed owner
 * DeskSelectDialog; the constructor only copies its arguments.
 */
package com.velrelix.emenu.profess;

/**
 * 餐台选择框中的一个餐台. state: 0空闲, 1使用中, -1未知.
 */
final class DeskItem {
    final DeskSelectDialog owner;
    String code;
    String name;
    int state;
    String type;
    String pinyin;

    DeskItem(DeskSelectDialog owner, String code, String name, int state, String type, String pinyin) {
        this.owner = owner;
        this.code = code;
        this.name = name;
        this.state = state;
        this.type = type;
        this.pinyin = pinyin;
    }
}
