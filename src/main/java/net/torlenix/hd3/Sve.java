/*
 * Writes and reads the savegame. SaveGame builds the whole string with GenerateSaveString and
 * overwrites the file, and it clears Plr.SaveNeeded only when the write succeeds. SaveIni puts
 * either the file's text or a new player's default string into Plr.SaveDataString and then runs
 * the format validation. Both paths wrap every block with Blk, which draws fresh seeds, sets Cry's
 * per-thread IV and key, and encrypts, so each block can be decrypted on its own from the seeds
 * stored in front of it.
 */
package net.torlenix.hd3;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import net.torlenix.hd3.dat.Plr;
import net.torlenix.hd3.io.Cry;
import net.torlenix.hd3.rdr.Util;

// savegame file (HD3save.hd3), format as read by Plr.SaveDataValidation
public class Sve {
    /**
     * Indexed by block ID, so index 0 is never read, as Blk only gets IDs 1 to 11; block 2 writes
     * its length in 3 chars and block 3 in 4, the others in 2.
     */
    private static final int[] Blens = {0, 2, 3, 4, 2, 2, 2, 2, 2, 2, 2, 2}; // length chars per block ID, as Plr
    // New player: plaintext length per block of the inits' own defaults, all "0" (block 4 is the
    // flagship default + "0" presets).
    private static final int[] Dlens = {0, 15, 144, 1, 0, 24, 3, 361, 284, 4, 7, 73};

    /**
     * SaveGame and SaveIni both resolve the file here, so they always use the same path: app-local
     * storage on Android, external storage on every other platform.
     */
    private static FileHandle SaveFile() {
        if (vrs.OnAndroid) { return Gdx.files.local("data/HD3save.hd3"); }
        return Gdx.files.external("NULLLsaves/HD3/HD3save.hd3");
    }

    public static void SaveGame() {
        try {
            // The false flag overwrites instead of appending; a failed write throws before
            // SaveNeeded is cleared, so the flag keeps its value.
            SaveFile().writeString(GenerateSaveString(), false);
            Plr.SaveNeeded = false;
            Util.Trace("savegame ", "written");
        }
        catch (GdxRuntimeException e) { Util.TraceError("SaveGame ", "can't write to file, error = " + e, false); }
    }

    /**
     * Start-up step: the save (or a new player's default string) goes through the format
     * validation only; Loader steps 220-260 run the inits once the card data exists.
     */
    public static void SaveIni() {
        FileHandle file = SaveFile();
        if (file.exists()) {
            // An existing file is taken as it is, and any damage only shows up in the validation
            // below.
            Plr.SaveDataString = file.readString();
        } else {
            // Without blocks every init would report "not present" and raise the save error dialog.
            String dat = "00" + Msc.FixEncrLen(313010, 4);
            // Blocks 1 to 11 are built in ID order. Block 4 takes the flagship default plus a 0
            // instead of its Dlens entry, and every other block takes that many zeros, e.g. block
            // 6 is 000.
            for (int i = 1; i < 12; i++) {
                dat += Blk(i, i == 4 ? Plr.FlagDataString(true, false, false) + "0" : "0".repeat(Dlens[i]));
            }
            Plr.SaveDataString = dat;
        }
        // This runs on both branches, so a new player's string passes the same checks as a loaded
        // save.
        Plr.SaveDataValidation();
    }

    // Needs PlayerInit and the other inits to have run.
    public static String GenerateSaveString() {
        int i = 0;
        String stk = "";
        // The nine racial stock strings, indexes 0 to 8, are joined into block 2.
        for (i = 0; i < 9; i++) { stk += Plr.RacialStockString(i); }
        // The deck block starts with the count and then holds only the active decks' strings, in
        // slot order.
        String dck = Msc.FixEncr(Plr.DeckCount());
        for (i = 0; i < Plr.MaxDecks; i++) {
            if (Plr.Decks[i].Active) { dck += Plr.Decks[i].DataStr; }
        }
        // Runs before block 7 reads Plr.MercCards_PUB; block 7 counts merc cards as its length
        // over 6, e.g. 36 chars give 6.
        Plr.GenMercCards();
        // version 313010, then blocks 1 - 11 in the layout each init parses
        return "00" + Msc.FixEncrLen(313010, 4)
            + Blk(1, Msc.FixEncrLen(Plr.Get_UNUSED_DATA(), 3) + Msc.FixEncrLen(Plr.GetTutProgress(), 1)
                + Msc.FixEncrLen(Plr.MercTokens(), 3) + Msc.FixEncrLen(Plr.BoostTokens(), 3)
                + Msc.FixEncrLen(Plr.Level(), 2) + Msc.FixEncrLen(Plr.XPtoNextLvl(), 3))
            + Blk(2, stk)
            + Blk(3, dck)
            + Blk(4, Plr.FlagShipDataStrings(true) + Plr.FlagShipDataStrings(false))
            + Blk(5, Plr.BattlePresetString())
            + Blk(6, Plr.BoostDataString())
            + Blk(7, Msc.FixEncr(Plr.MercCards_PUB.length() / 6) + Plr.MercCards_PUB + Plr.MercBossDataString())
            + Blk(8, Plr.StatsDataString())
            + Blk(9, Plr.EventDataString(0) + Plr.EventDataString(1))
            + Blk(10, Plr.TraderDataString())
            + Blk(11, Plr.GetExploreData());
    }

    // 2 char ID + length chars + data; data is 2 + 2 seed chars + the encrypted plaintext
    private static String Blk(int id, String dat) {
        // seeds range : 1 - 4095, new per block
        int iv = (int)Math.floor(Math.random() * 4095d) + 1;
        // The key seed uses the same 1..4095 range as the IV seed, and both are drawn again for
        // every block.
        int key = (int)Math.floor(Math.random() * 4095d) + 1;
        // Each block gets its own IV and key, and both seeds are written in clear before the
        // ciphertext so the reader can rebuild them with SeedToIV.
        Cry.Init(Cry.SeedToIV(iv), Cry.SeedToIV(key));
        dat = Msc.FixEncrLen(iv, 2) + Msc.FixEncrLen(key, 2) + Cry.Encr(dat);
        // The length covers the 4 seed chars plus the ciphertext and is written in Blens[id] chars
        // after the 2-char ID.
        return Msc.FixEncrLen(id, 2) + Msc.FixEncrLen(dat.length(), Blens[id]) + dat;
    }
}
