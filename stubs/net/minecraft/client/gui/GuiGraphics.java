// Stand-in for Minecraft's net.minecraft.client.gui.GuiGraphics: keeps the strings drawn
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class GuiGraphics {
    public final List<String> strings = new ArrayList<>();

    public void m_280137_(Font font, String text, int x, int y, int colour) { strings.add(text); }
}
