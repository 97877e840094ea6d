/*
 * Starts the local server, waits up to 20 seconds of frames for the version check's message, then
 * opens and closes the mail dialog. Next it pages through the patch notes and back. It changes the
 * engineer colour twice and checks that the settings file holds the second choice. Clicking the
 * website icon and the banner must record both links in order. Last, the exit dialog is opened and
 * cancelled, both by button and by escape.
 */
package net.torlenix.hd3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.Input;

import net.torlenix.hd3.io.Vcheck;
import net.torlenix.hd3.rdr.Dia;

// The main menu's message under the mail icon, patch notes pages, engineer colours, website links and exit dialog
public class MenuTest {
    @Test
    public void MenuExtras() throws Exception {
        Hdl.StartServer();
        Hdl.Start();
        assertTrue(Hdl.RunTo(42, 60000));
        // The message arrives over several frames, so frames render until MessagePresent is set.
        for (long end = System.currentTimeMillis() + 20000; !Vcheck.MessagePresent && System.currentTimeMillis() < end; Thread.sleep(1)) { Hdl.App.render(); }
        Hdl.Click(800, 235); // mail icon
        assertEquals(Dia.MenuMessage, vrs.DialogBox);
        Hdl.Click(800, 669);
        assertEquals(0, vrs.DialogBox);

        Hdl.Click(800, 174); // patch notes, the version page, back, close
        assertEquals(Dia.MenuPatchNotes, vrs.DialogBox);
        Hdl.Click(1099, 749);
        assertEquals(1, Dia.Ptc_CurrPage);
        assertTrue(Dia.Ptc_Texts[1].contains("up to date"));
        Hdl.Click(499, 749);
        assertEquals(0, Dia.Ptc_CurrPage);
        Hdl.Click(799, 749);
        assertEquals(0, vrs.DialogBox);

        Hdl.Click(858, 633); // engineer colours 3, then 7, written on the next menu button (patch notes icon)
        // The first click alone sets UIcol to 3; the second choice is checked through the settings
        // file.
        assertEquals(3, vrs.UIcol);
        Hdl.Click(742, 367);
        Hdl.Click(862, 840);
        assertEquals(Dia.MenuPatchNotes, vrs.DialogBox);
        // The file is read from the player's folder under the temp home.
        assertTrue(Files.readString(new File(Hdl.Dir(), "HD3settings.ini").toPath()).contains("UI_color(0-8)=7"));
        Hdl.Click(799, 749);

        Hdl.Click(986, 840); // website icon and link banner
        Hdl.Click(800, 980);
        // Urls is compared as a whole list in click order: the icon's link first, then the
        // banner's.
        assertEquals(List.of("http://studio.example/games/hd3.php", "http://studio.example/games"), Hdl.Urls);

        Hdl.Click(1571, 39); // exit button, cancel; escape opens and closes the dialog
        assertEquals(Dia.MenuExit, vrs.DialogBox);
        Hdl.Click(660, 669);
        assertEquals(0, vrs.DialogBox);
        // Press holds escape for two frames and then releases it, so one press toggles the dialog.
        Hdl.Press(Input.Keys.ESCAPE);
        assertEquals(Dia.MenuExit, vrs.DialogBox);
        Hdl.Press(Input.Keys.ESCAPE);
        assertEquals(0, vrs.DialogBox);
    }
}
