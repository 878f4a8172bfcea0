// Stand-in for Minecraft's net.minecraft.client.gui.components.EditBox
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private String suggestion;
    private int maxLength = 32;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) { super(message); }
    public void m_94199_(int length) { maxLength = length; }
    public void m_94151_(Consumer<String> responder) { this.responder = responder; }

    // what typing does: the value, cut to the max length, and the responder told
    public void m_94144_(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        if (responder != null) responder.accept(value);
    }

    public String m_94155_() { return value; }
    public void m_94167_(String suggestion) { this.suggestion = suggestion; }

    public void m_93692_(boolean focused) {
    }

    // the value, or the suggestion while empty
    @Override
    public void render(GuiGraphics graphics) {
        graphics.m_280137_(null, value.isEmpty() && suggestion != null ? suggestion : value, 0, 0, 0xE0E0E0);
    }
}
