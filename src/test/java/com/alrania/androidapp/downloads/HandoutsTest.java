/*
 * Robolectric tests that export a handout PDF from a class's handout list (ExportNotesActivity)
 * and from a live's list (ExportNotesNewApiActivity). Each test first adds 16 extra rows to the
 * server's docs table so that the list has to scroll. The test clicks the row's ExportButton and
 * polls TGConfig.getPdf until a saved path appears. It then checks the file name and the PDF
 * header, and the share chooser that is started. Finally it scrolls the list to confirm that
 * recycled rows do not carry the exported state.
 */
package com.alrania.androidapp.downloads;

import static com.alrania.androidapp.downloads.Downloads.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.ServerTest;
import com.alrania.androidapp.activity.ExportNotesActivity;
import com.alrania.androidapp.activity.ExportNotesNewApiActivity;
import com.alrania.androidapp.customView.ExportButton;
import com.alrania.androidapp.utils.TGConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

/**
 * Handouts: export (download) a PDF from a class's handout list and from a live's; the saved file is shared.
 */
@RunWith(RobolectricTestRunner.class)
public class HandoutsTest extends ServerTest {

    @Before
    public void forgetFileProviderRoots() {
        // FileProvider keeps the folders it serves per process; every test here is a new app with new folders
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    @Test
    public void exportsAClassHandoutRecordsItAndSharesTheFile() throws Exception {
        login("13800000002", "abc123");
        // This adds 16 handouts owned by class 701, so the list is longer than one screen.
        addHandouts("ClassId", 701);
        // as ExportNotesActivity.go opens it for 行测 精讲班 (a free class)
        Intent intent = new Intent(Downloads.app(), ExportNotesActivity.class)
                .putExtra("examId", 11).putExtra("classTypeId", 1).putExtra("classname", "精讲班");
        ExportNotesActivity notes = Robolectric.buildActivity(ExportNotesActivity.class, intent).setup().get();
        ExportButton export = exportButton(notes, "第1讲 常识判断概述讲义");
        // Before the click the button shows "导出".
        assertEquals("导出", export.getText().toString());

        export.performClick();
        // The label and the progress layout change during the click itself, before any download
        // has finished.
        assertEquals("导出中", export.getText().toString());
        assertEquals(View.VISIBLE, notes.findViewById(R.id.ll_progress).getVisibility());
        // getPdf stays empty until a file is saved under the handout's URL key "docs/8001.pdf".
        waitFor("the saved handout", () -> !TGConfig.getPdf("docs/8001.pdf").isEmpty());
        File pdf = new File(TGConfig.getPdf("docs/8001.pdf"));
        // The saved file is named after the handout title plus ".pdf".
        assertEquals("第1讲 常识判断概述讲义.pdf", pdf.getName());
        // A PDF starts with the ASCII header "%PDF-", here version 1.4.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "US-ASCII").startsWith("%PDF-1.4"));
        // assertShared takes the next started activity, so it must run before anything else starts
        // one.
        assertShared(notes, pdf);
        // The row is looked up again by title, because the adapter may rebind a different view
        // after the redraw.
        waitFor("the row redrawn", () -> "分享".contentEquals(exportButton(notes, "第1讲 常识判断概述讲义").getText()));
        assertOnlyExported(notes, "第1讲 常识判断概述讲义");
        assertEquals(View.GONE, notes.findViewById(R.id.ll_progress).getVisibility());
        // contains matches the serialized row text, so these keys must appear next to each other
        // and in this order.
        waitFor("the download record", () -> server.table("downloads").contains("\"Kind\":\"doc\",\"LessonId\":\"8001\",\"ClassId\":\"701\""));
    }

    @Test
    public void exportsAHandoutOfALive() {
        login("13800000002", "abc123");
        addHandouts("LiveId", 9101);
        // as the live lists open it for an open live
        Intent intent = new Intent(Downloads.app(), ExportNotesNewApiActivity.class)
                .putExtra("typeId", "2").putExtra("classId", "9101").putExtra("classname", "行测高分技巧公开课");
        ExportNotesNewApiActivity notes = Robolectric.buildActivity(ExportNotesNewApiActivity.class, intent).setup().get();
        exportButton(notes, "行测高分技巧公开课讲义").performClick();
        waitFor("the saved handout", () -> !TGConfig.getPdf("docs/9101.pdf").isEmpty());
        File pdf = new File(TGConfig.getPdf("docs/9101.pdf"));
        assertEquals("行测高分技巧公开课讲义.pdf", pdf.getName());
        assertShared(notes, pdf);
        waitFor("the row redrawn", () -> "分享".contentEquals(exportButton(notes, "行测高分技巧公开课讲义").getText()));
        assertOnlyExported(notes, "行测高分技巧公开课讲义");
    }

    /** More handouts of a class or a live than the screen holds. */
    private static void addHandouts(String owner, int id) {
        // For k from 1 to 16 this adds a row with LessonId 0, the title 补充讲义k and a URL that is
        // unique per owner and k, for example docs/extraClassId3.pdf.
        for (int k = 1; k <= 16; k++) {
            server.addRow("docs", "{\"" + owner + "\": " + id + ", \"LessonId\": 0, \"JiangyiTitle\": \"补充讲义" + k
                    + "\", \"JiangyiUrl\": \"docs/extra" + owner + k + ".pdf\", \"Extension\": \".pdf\"}");
        }
    }

    /** Scrolled on, the rows that take the exported row's holder show their own handout as not exported. */
    private static void assertOnlyExported(Activity notes, String exported) {
        RecyclerView rows = notes.findViewById(R.id.x_recyclerview_notes);
        // Twenty scrolls of 100 px cover up to 2000 px. At each step every visible row except the
        // exported one must still read "导出".
        for (int step = 0; step < 20; step++) {
            rows.scrollBy(0, 100);
            for (int k = 0; k < rows.getChildCount(); k++) {
                String title = ((TextView) rows.getChildAt(k).findViewById(R.id.tv_notes_title)).getText().toString();
                if (!title.equals(exported)) assertEquals(title, "导出", ((TextView) rows.getChildAt(k).findViewById(R.id.tv_export)).getText().toString());
            }
        }
    }

    private static ExportButton exportButton(Activity notes, String title) {
        RecyclerView rows = notes.findViewById(R.id.x_recyclerview_notes);
        View[] row = new View[1];
        // row is a one-element array so that the lambda can set it. The poll ends once a visible
        // row shows the title, and the last matching child is the one kept.
        waitFor("handout " + title, () -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (shown(rows.getChildAt(i), title) != null) {
                    row[0] = rows.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        return row[0].findViewById(R.id.tv_export);
    }

    /** The saved file is offered to the share sheet through the app's file provider. */
    private static void assertShared(Activity notes, File pdf) {
        Intent chooser = shadowOf(notes).getNextStartedActivity();
        // The share is started as a chooser that wraps the send intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.alrania.androidapp.fileprovider", stream.getAuthority());
        // The stream URI goes through the app's provider authority, and its path ends in the pdf
        // folder with the saved file's name.
        assertTrue(stream.getPath().endsWith("/pdf/" + pdf.getName()));
    }
}
