/*
 * Receives the grid's selected paths and its camera requests.
 */
package com.dorratec.photofilter;

import java.util.List;

public interface PathSelectListener {
    /** 正常选择 */
    void onPathsSelected(List<String> paths);

    void openCamera();
}
