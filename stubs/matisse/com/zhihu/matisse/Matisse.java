// Stand-in for Matisse's Matisse entry point (not served): picks images through the system picker and reads the
// chosen paths back (Matisse's own "extra_result_selection_path" list, else the returned file URIs).
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(activity, mimeTypes);
    }

    public static List<String> obtainPathResult(Intent data) {
        ArrayList<String> paths = data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
        if (paths != null) {
            return paths;
        }
        // Unlike Matisse, which reads only this extra, this stub falls back to the ClipData items
        // or else the single data URI, giving file URIs as plain paths.
        List<String> result = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                addPath(result, clip.getItemAt(i).getUri());
            }
        } else {
            addPath(result, data.getData());
        }
        return result;
    }

    private static void addPath(List<String> result, Uri uri) {
        if (uri != null) {
            result.add("file".equals(uri.getScheme()) ? uri.getPath() : uri.toString());
        }
    }
}
