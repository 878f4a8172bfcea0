// Stand-in for Minecraft's net.minecraft.client.gui.components.AbstractWidget
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class AbstractWidget {
    private Component message;

    AbstractWidget(Component message) { this.message = message; }
    public Component getMessage() { return message; }
    public void m_93666_(Component message) { this.message = message; }
    /**
     * The message is drawn at 0, 0; no widget position is kept.
     */
    public void render(GuiGraphics graphics) { graphics.m_280137_(null, message.getString(), 0, 0, 0xFFFFFF); }
}
