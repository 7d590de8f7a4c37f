/*
 * Opens the system package installer for a fixed APK file in the public Downloads folder when a
 * download-complete broadcast arrives. onReceive resolves the file, installFromFile builds a URI
 * suited to the OS version, and launchInstaller starts a view activity with the APK MIME type.
 */
package com.midezo.lieyou.pwb.download

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import com.privetix.skeleton.utils.datautils.photoutils.PrivetixFileProvider
import java.io.File

class APKInstallReceiver : BroadcastReceiver() {

    private val apkMimeType = "application/vnd.android.package-archive"

    override fun onReceive(context: Context, intent: Intent) {
        // Any completed download starts the install attempt, because the download id carried by
        // the intent is not read.
        if (intent.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
            val downloadFile = getDownloadFile("lieyou.apk")
            installFromFile(context, downloadFile)
        }
    }

    private fun getDownloadFile(filename: String): File {
        val downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        return File(downloadDir, filename)
    }

    private fun installFromFile(context: Context, downloadFile: File) {
        // From Android N on, file:// URIs can't be shared, so a content URI is used
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            PrivetixFileProvider.getUriForFile(context, context.packageName, downloadFile)
        } else {
            Uri.fromFile(downloadFile)
        }
        launchInstaller(context, uri)
    }

    private fun launchInstaller(context: Context, uri: Uri) {
        try {
            with(Intent(Intent.ACTION_VIEW)) {
                setDataAndType(uri, apkMimeType)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The installer app needs this read grant to open a content URI that it does
                    // not own.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                // A receiver context has no activity task, so starting an activity from it
                // requires a new task.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(this)
            }
        } catch (e: Exception) {
            // Failures such as no activity handling the intent are only printed, and the broadcast
            // finishes without further action.
            e.printStackTrace()
        }
    }
}
