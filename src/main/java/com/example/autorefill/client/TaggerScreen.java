/*
 * Lets a player pick a loot table and a refill option for the container at a fixed block position
 * and sends both to the server in one packet. The full list arrives through setLootTables. The
 * search box narrows it into filteredLootTables, and the arrow buttons step an index through that
 * filtered list, copying the current entry into the editable loot table field. Saving sends
 * whatever that field holds, so a hand-typed ID works even when no list has arrived.
 */
package com.example.autorefill.client;

import com.example.autorefill.network.NetworkHandler;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

public class TaggerScreen extends Screen {
    private final BlockPos pos;
    private EditBox lootTableBox;

    // Liste der verfügbaren LootTables
    private List<String> lootTables = new ArrayList<>();
    /**
     * Index into filteredLootTables, not lootTables. Every change to the filtered list resets it
     * to 0, so it cannot point past the end.
     */
    private int selectedLootTable = 0;

    private Button previousButton;
    private Button nextButton;
    private Button selectButton;
    private EditBox searchBox;

    // Gefilterte LootTables
    private List<String> filteredLootTables = new ArrayList<>();

    /**
     * selectedRefillTier and noRadius are derived from selectedRefillOption and are what save
     * sends; the option index itself only drives the button label.
     */
    private int selectedRefillTier = 1;
    private boolean noRadius = false;
    private int selectedRefillOption = 0;
    private Button refillTierButton;

    public TaggerScreen(BlockPos pos) {
        super(Component.m_237113_("Structure Container Tagger"));
        this.pos = pos;

    }

    @Override
    protected void m_7856_() {
        int boxWidth = 300;
        int boxHeight = 20;
        int x = (this.f_96543_ - boxWidth) / 2;
        int y = this.f_96544_ / 2 - 30;

        searchBox = new EditBox(
                this.f_96547_,
                x,
                y - 30,
                boxWidth,
                boxHeight,
                Component.m_237113_("LootTable suchen")
        );

        searchBox.m_94199_(32767);

        // Runs on every edit of the search box, so each keystroke refilters the list and
        // overwrites the loot table field with the first match, discarding anything typed there by
        // hand.
        searchBox.m_94151_(value -> {
            filterLootTables(value);
        });

        this.m_142416_(searchBox);

        this.lootTableBox = new EditBox(
                this.f_96547_,
                x,
                y,
                boxWidth,
                boxHeight,
                Component.m_237113_("LootTable")
        );

        this.lootTableBox.m_94199_(32767);
        this.lootTableBox.m_94167_("minecraft:chests/end_city_treasure");

        this.m_142416_(this.lootTableBox);

        this.previousButton = Button.m_253074_(
                        Component.m_237113_("<"),
                        button -> this.previousLootTable()
                )
                .m_252987_(x, y + 30, 40, 20)
                .m_253136_();

        this.m_142416_(this.previousButton);

        this.selectButton = Button.m_253074_(
                        Component.m_237113_("LootTable auswählen"),
                        button -> this.selectLootTable()
                )
                .m_252987_(x + 45, y + 30, 210, 20)
                .m_253136_();

        this.m_142416_(this.selectButton);

        this.nextButton = Button.m_253074_(
                        Component.m_237113_(">"),
                        button -> this.nextLootTable()
                )
                .m_252987_(x + 260, y + 30, 40, 20)
                .m_253136_();

        this.m_142416_(this.nextButton);

        this.refillTierButton = Button.m_253074_(
                        Component.m_237113_("Refill: Stufe 1 - Normal"),
                        button -> this.cycleRefillTier()
                )
                .m_252987_(x, y + 60, boxWidth, 20)
                .m_253136_();

        this.m_142416_(this.refillTierButton);

        Button saveButton = Button.m_253074_(
                        Component.m_237113_("Speichern"),
                        button -> this.save()
                )
                .m_252987_(x, y + 90, boxWidth, 20)
                .m_253136_();

        this.m_142416_(saveButton);

        // Each run of this method rebuilds the widgets and resets the choice to option 0 (tier 1,
        // with radius). The label is refreshed right afterwards to replace the builder's
        // placeholder text.
        this.selectedRefillOption = 0;
        this.selectedRefillTier = 1;
        this.noRadius = false;

        this.updateRefillTierButton();

        this.lootTableBox.m_93692_(true);
    }

    /**
     * Case-insensitive substring match on the trimmed query; a blank query restores the full list.
     * For example, " End " becomes "end" and keeps "minecraft:chests/end_city_treasure".
     */
    private void filterLootTables(String search) {
        String query = search.trim().toLowerCase();

        filteredLootTables.clear();

        if (query.isEmpty()) {
            filteredLootTables.addAll(lootTables);
        } else {
            for (String lootTable : lootTables) {
                if (lootTable.toLowerCase().contains(query)) {
                    filteredLootTables.add(lootTable);
                }
            }
        }

        this.selectedLootTable = 0;
        this.updateSelectedLootTable();
    }

    /**
     * Copies the incoming list, so later changes by the caller do not leak in. The filter is reset
     * to the whole list, ignoring any text already in the search box.
     */
    public void setLootTables(List<String> lootTables) {
        this.lootTables = new ArrayList<>(lootTables);

        this.filteredLootTables.clear();
        this.filteredLootTables.addAll(this.lootTables);

        this.selectedLootTable = 0;

        this.updateSelectedLootTable();
    }

    /**
     * Steps backwards with wrap-around: with three matches, index 0 becomes 2. Does nothing when
     * nothing matches.
     */
    private void previousLootTable() {
        if (this.filteredLootTables.isEmpty()) {
            return;
        }

        this.selectedLootTable--;

        if (this.selectedLootTable < 0) {
            this.selectedLootTable = this.filteredLootTables.size() - 1;
        }

        this.updateSelectedLootTable();
    }

    /**
     * Steps forward with wrap-around: with three matches, index 2 becomes 0.
     */
    private void nextLootTable() {
        if (this.filteredLootTables.isEmpty()) {
            return;
        }

        this.selectedLootTable++;

        if (this.selectedLootTable >= this.filteredLootTables.size()) {
            this.selectedLootTable = 0;
        }

        this.updateSelectedLootTable();
    }

    /**
     * Re-copies the current match into the field, undoing hand edits there. It is skipped only
     * when no list has arrived at all.
     */
    private void selectLootTable() {
        if (this.lootTables.isEmpty()) {
            return;
        }

        this.updateSelectedLootTable();
    }

    /**
     * Sole writer of the list selection into the loot table field. An empty filtered list clears
     * the field, which makes save a no-op until something is typed.
     */
    private void updateSelectedLootTable() {
        if (this.filteredLootTables.isEmpty()) {
            this.lootTableBox.m_94144_("");
            return;
        }

        this.lootTableBox.m_94144_(this.filteredLootTables.get(this.selectedLootTable));
    }

    /**
     * Cycles through seven options and wraps from 6 to 0. Tiers 1 to 3 each take two options, even
     * with radius and odd without, and option 6 alone gives tier 4 without radius. Example: option
     * 5 (tier 3) becomes 6 (tier 4), and the next press wraps to 0 (tier 1, with radius).
     */
    private void cycleRefillTier() {
        this.selectedRefillOption++;

        if (this.selectedRefillOption > 6) {
            this.selectedRefillOption = 0;
        }

        switch (this.selectedRefillOption) {
            case 0 -> {
                this.selectedRefillTier = 1;
                this.noRadius = false;
            }
            case 1 -> {
                this.selectedRefillTier = 1;
                this.noRadius = true;
            }
            case 2 -> {
                this.selectedRefillTier = 2;
                this.noRadius = false;
            }
            case 3 -> {
                this.selectedRefillTier = 2;
                this.noRadius = true;
            }
            case 4 -> {
                this.selectedRefillTier = 3;
                this.noRadius = false;
            }
            case 5 -> {
                this.selectedRefillTier = 3;
                this.noRadius = true;
            }
            case 6 -> {
                this.selectedRefillTier = 4;
                this.noRadius = true;
            }
        }

        this.updateRefillTierButton();
    }

    /**
     * Keyed by the same option index as cycleRefillTier, so both switches must change together if
     * options are added or reordered.
     */
    private void updateRefillTierButton() {
        String text = switch (this.selectedRefillOption) {
            case 0 -> "Refill: Stufe 1 - Normal - Mit Radius";
            case 1 -> "Refill: Stufe 1 - Normal - Ohne Radius";
            case 2 -> "Refill: Stufe 2 - Rare - Mit Radius";
            case 3 -> "Refill: Stufe 2 - Rare - Ohne Radius";
            case 4 -> "Refill: Stufe 3 - OP - Mit Radius";
            case 5 -> "Refill: Stufe 3 - OP - Ohne Radius";
            case 6 -> "Refill: Stufe 4 - Ohne Radius";
            default -> "Refill: Stufe 1 - Normal - Mit Radius";
        };

        this.refillTierButton.m_93666_(Component.m_237113_(text));
    }

    /**
     * A blank or whitespace-only field aborts without sending and leaves the screen open;
     * otherwise the trimmed ID goes out with the tier and radius flag for pos.
     */
    private void save() {
        String lootTable = this.lootTableBox.m_94155_().trim();

        if (lootTable.isEmpty()) {
            return;
        }

        NetworkHandler.CHANNEL.sendToServer(new NetworkHandler.SetLootTablePacket(
                this.pos,
                lootTable,
                this.selectedRefillTier,
                this.noRadius
        ));

        this.m_7379_();
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);

        int centerX = this.f_96543_ / 2;

        guiGraphics.m_280137_(
                this.f_96547_,
                "Structure Container",
                centerX,
                this.f_96544_ / 2 - 65,
                0xFFFFFF
        );

        guiGraphics.m_280137_(
                this.f_96547_,
                "LootTable-ID eingeben:",
                centerX,
                this.f_96544_ / 2 - 50,
                0xAAAAAA
        );

        // The position is one-based, so index 0 of 12 matches reads "Treffer: 1 / 12". The "none
        // found" line appears only when a list arrived but the search filtered everything out;
        // with no list at all, nothing is drawn here.
        if (!this.filteredLootTables.isEmpty()) {
            guiGraphics.m_280137_(
                    this.f_96547_,
                    "Treffer: " + (this.selectedLootTable + 1) + " / " + this.filteredLootTables.size(),
                    centerX,
                    this.f_96544_ / 2 + 95,
                    0xAAAAAA
            );
        } else if (!this.lootTables.isEmpty()) {
            guiGraphics.m_280137_(
                    this.f_96547_,
                    "Keine LootTables gefunden.",
                    centerX,
                    this.f_96544_ / 2 + 95,
                    0xAAAAAA
            );
        }

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
