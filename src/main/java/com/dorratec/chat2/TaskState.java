/*
 * Progress and result of one upload-then-download job, shared by UploadTask and DownloadTask.
 */
package com.dorratec.chat2;

import java.io.Serializable;

public class TaskState implements Serializable {
    /**
     * 0-ok  1-processing  2-failed
     */
    int status;
    int percent;
    public String messageId;
    public String remoteUrl;
    public String title;
}
