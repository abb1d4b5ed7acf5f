/*
 * Lets a fragment pick an image with the system photo picker and upload it as the user's avatar in
 * a multipart POST. checkPermissionSelectFile is the entry point: once the camera and media
 * permissions are granted it opens the picker, and the picker's callback turns the chosen URIs
 * into ItemFile records and uploads the first one. Files of 1 MiB or more are first scaled so
 * their longer side is at most 800 pixels, then saved as a JPEG copy that is deleted after a
 * foreground upload ends. Results reach the caller through onResultListener, and a returned avatar
 * URL is stored on DBManager.itemUser. Both launchers are registered in field initializers, so an
 * instance must be built early in the fragment's lifecycle, before it is started.
 */
package vn.galnodex.go.util

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import net.gotev.uploadservice.UploadService
import net.gotev.uploadservice.data.UploadInfo
import net.gotev.uploadservice.network.ServerResponse
import net.gotev.uploadservice.observer.request.RequestObserverDelegate
import net.gotev.uploadservice.protocols.multipart.MultipartUploadRequest

import vn.galnodex.go.R
import vn.galnodex.go.app.AppUtil
import vn.galnodex.go.app.Constant
import vn.galnodex.go.app.DBManager
import vn.galnodex.go.app.Loggers
import vn.galnodex.go.listener.OnDialogButtonListener
import vn.galnodex.go.model.ItemFile

/**
 * The fragment supplies the context, activity and string resources, and serves as the lifecycle
 * owner for the upload observer.
 */
class UploadAvatarUtil(private val fragment: Fragment) {

    /**
     * Counts permission requests made since permissions were last found granted. From 0 a request
     * is made and the count becomes 1, and from 1 another request is made and it becomes 2. At 2
     * the check 2 > 1 shows the settings dialog instead of asking again.
     */
    private var requestPermissionsSelectFileNumber = 0
    /**
     * Android 13 and later ask for READ_MEDIA_IMAGES. Older versions ask for the storage read and
     * write permissions instead.
     */
    private var permissionsSelectFile = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES,
        )
    } else {
        arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )
    }

    var onResultListener: OnResultListener? = null

    /**
     * The picker opens only if every entry in the result map is true, and a single denial shows
     * the permission message. An empty map never clears the flag, so it counts as granted.
     */
    private val activityResultPermissionSelectPhoto = fragment.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        var isGranted = true
        for (item in permissions.entries) {
            if (!item.value) {
                isGranted = false
            }
        }

        if (isGranted) {
            selectFile()
        } else {
            showMessage(fragment.getString(R.string.msg_accept_permission))
        }
    }

    // Registers a photo picker activity launcher in multi-select mode.
    private val pickMultipleVisualMedia = fragment.registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia()
    ) { uri ->
        // Callback is invoked after the user selects files.
        handleSelectFile(ArrayList(uri))
    }

    /**
     * Call this to start the flow. A successful permission check resets the retry counter before
     * the picker opens.
     */
    fun checkPermissionSelectFile() {
        if (AppUtil.hasPermission(fragment.requireContext(), permissionsSelectFile)) {
            requestPermissionsSelectFileNumber = 0
            selectFile()
        } else {
            if (requestPermissionsSelectFileNumber > 1) {
                AppUtil.showDialog(
                    fragment.requireContext(),
                    false,
                    R.string.notification,
                    R.string.msg_accept_permission,
                    R.string.close,
                    R.string.yes,
                    object : OnDialogButtonListener {
                        // Closing the dialog does nothing else, and the counter stays above 1, so
                        // later calls keep showing this dialog until permissions are granted.
                        override fun onLeftButtonClick() {}

                        override fun onDismiss() {
                            super.onDismiss()
                        }

                        override fun onRightButtonClick() {
                            AppUtil.openAppSystemSettings(fragment.requireActivity())
                        }
                    },
                )
            } else {
                requestPermissionsSelectFileNumber++
                activityResultPermissionSelectPhoto.launch(permissionsSelectFile)
            }
        }
    }

    /**
     * ImageOnly limits the picker to images. Several can be chosen, but only the first resolvable
     * one is uploaded.
     */
    private fun selectFile() {
        pickMultipleVisualMedia.launch(
            PickVisualMediaRequest(
                ActivityResultContracts.PickVisualMedia.ImageOnly
            )
        )
    }

    /**
     * An empty list, such as after the user closes the picker, shows a message. If reading file
     * info throws, the flow stops before any upload. If startUpload throws synchronously, the
     * loading dialog is hidden and the listener receives the exception message.
     */
    private fun handleSelectFile(uriList: ArrayList<Uri>) {
        if (uriList.isEmpty()) {
            showMessage("Vui lòng chọn file")
        } else {
            val files: ArrayList<ItemFile>
            try {
                files = getFileInfo(uriList)
            } catch (e: Exception) {
                e.printStackTrace()
                showMessage("File không hợp lệ")
                return
            }

            if (files.isEmpty()) {
                showMessage("File không hợp lệ")
            } else {
                try {
                    // Any further selected files are ignored.
                    startUpload(files[0])
                } catch (e: Exception) {
                    e.printStackTrace()
                    AppUtil.hideLoadingDialog()
                    showMessage("Lỗi upload avatar")
                    onResultListener?.onError(e.message)
                }
            }
        }
    }

    private fun getFileInfo(files: ArrayList<Uri>): ArrayList<ItemFile> {
        val fileArr = ArrayList<ItemFile>()
        for (item in files) {
            val filePath = item.toString()
            if (filePath.startsWith("content://", true)) {
                //Lấy thông tin file
                val file = AppUtil.getFileInfoFromContentUri(fragment.requireContext(), item)
                if (file != null) {
                    fileArr.add(file)
                }
            } else {
                val file = AppUtil.getFileInfoFromPath(item.path)
                if (file != null) {
                    fileArr.add(file)
                }
            }
        }
        return fileArr
    }

    /**
     * Throws if decoding fails, and that exception reaches handleSelectFile. Otherwise it returns
     * a file URI for a JPEG copy in Pictures/MDT, or the original URI if naming or writing fails.
     */
    private fun resizeImage(uri: Uri): Uri {
        val bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ImageDecoder.decodeBitmap(ImageDecoder.createSource(fragment.requireActivity().contentResolver, uri))
        } else {
            MediaStore.Images.Media.getBitmap(fragment.activity?.contentResolver, uri)
        }

        val bitmapNew = resizeBitmap(bitmap, 800)

        val path = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).absolutePath + "/" + "MDT")
        if (!path.exists()) {
            path.mkdirs()
        }

        // Names have one-second resolution, so a second resize within the same second reuses the
        // name. That is why an existing file is deleted below.
        val fileName = try {
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date()) + ".jpg"
        } catch (e: Exception) {
            e.printStackTrace()
            return uri
        }
        val saveFile = File(path, fileName)

        if (saveFile.exists()) {
            saveFile.delete()
        }

        try {
            val fos = FileOutputStream(saveFile)
            // Quality 100 keeps full JPEG quality. Only the dimensions are reduced.
            bitmapNew.compress(Bitmap.CompressFormat.JPEG, 100, fos)
            fos.close()
            bitmapNew.recycle()

            return Uri.fromFile(saveFile)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return uri
    }

    /**
     * Scales the longer side down to maxLength and keeps the aspect ratio; a square image takes
     * the height branch. For example, 3000x4000 gives the ratio 0.75 and becomes 600x800, while
     * 4000x3000 becomes 800x600. Images already within the limit, or any failure, return the
     * source itself.
     */
    private fun resizeBitmap(source: Bitmap, maxLength: Int): Bitmap {
        try {
            if (source.height >= source.width) {
                if (source.height <= maxLength) {
                    // if image height already smaller than the required height
                    return source
                }

                val aspectRatio = source.width.toDouble() / source.height.toDouble()
                val targetWidth = (maxLength * aspectRatio).toInt()

                return Bitmap.createScaledBitmap(source, targetWidth, maxLength, false)
            } else {
                if (source.width <= maxLength) {
                    // if image width already smaller than the required width
                    return source
                }

                val aspectRatio = source.height.toDouble() / source.width.toDouble()
                val targetHeight = (maxLength * aspectRatio).toInt()

                return Bitmap.createScaledBitmap(source, maxLength, targetHeight, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return source
    }

    /**
     * A null uri returns silently, with no dialog and no listener call. A null size skips
     * resizing, and only sizes of at least 1048576 bytes are resized.
     */
    private fun startUpload(itemObj: ItemFile) {
        val uri = itemObj.uri ?: return
        val resourcesPath = uri.toString()
        var uploadFilePath: String? = null

        Loggers.e("startUpload_Uri_A", resourcesPath)

        // Kiểm tra dung lượng file, nếu lớn hơn hoặc bằng 1MB thì resize lại
        if (itemObj.size != null && itemObj.size!! >= (1024 * 1024)) {
            uploadFilePath = resizeImage(uri).toString()
                .replace("file://", "")

            Loggers.e("startUpload_Uri_B", uploadFilePath)
        }

        //Get đường dẫn file upload
        val resourcesFile = if (uploadFilePath.isNullOrEmpty()) {
            resourcesPath
        } else {
            uploadFilePath
        }

        // The listener learns the path before the loading dialog opens. The request then sends the
        // file as "file", along with the item's name and the user's access token.
        onResultListener?.onStartUpload(resourcesFile)

        //Hiển thị dialog đang load dữ liệu
        AppUtil.showLoadingDialog(fragment.requireContext(), false)

        //Lấy access_token
        val access_token = DBManager.itemUser?.accessToken.toString()

        //Tạo mới tiến trình upload file
        MultipartUploadRequest(
            fragment.requireContext(),
            DBManager.validAPI("v1/user/changeavatar")
        )
            .setMethod("POST")
            .setUploadID(itemObj.uploadId ?: "")
            .addFileToUpload(
                path = resourcesFile,
                parameterName = "file"
            )
            .addParameter("filename", itemObj.name ?: "")
            .addParameter("access_token", access_token)
            .subscribe(fragment.requireContext(), fragment, object : RequestObserverDelegate {
                // Progress is only logged and is not shown to the user.
                override fun onProgress(context: Context, uploadInfo: UploadInfo) {
                    Loggers.e(
                        "startUpload_${itemObj.uploadId}",
                        "onProgress: ${uploadInfo.progressPercent}, ${uploadInfo.uploadRate}, ${uploadInfo.uploadedBytes} / ${uploadInfo.totalBytes}",
                    )
                }

                // When the fragment reports detached, the upload is stopped by its id, and no
                // message, listener call or temp-file cleanup happens. A body that does not parse
                // as a JSON object skips the message and the listener, but the temp file is still
                // deleted.
                override fun onSuccess(
                    context: Context,
                    uploadInfo: UploadInfo,
                    serverResponse: ServerResponse
                ) {
                    if (fragment.isDetached) {
                        Loggers.e("startUpload_${itemObj.uploadId}", "onSuccess: isDetached")
                        UploadService.stopUpload(itemObj.uploadId ?: "")

                    } else {
                        Loggers.e(
                            "startUpload",
                            "onSuccess: ${serverResponse.isSuccessful}, ${serverResponse.bodyString}",
                        )

                        val resultObj = JsonParser.getJsonObject(serverResponse.bodyString)
                        if (resultObj != null) {
                            val status =
                                JsonParser.getInt(resultObj, "status")
                            val message =
                                JsonParser.getString(resultObj, "msg")

                            showMessage(
                                message,
                                if (status == Constant.SUCCESS) ToastType.SUCCESS else ToastType.ERROR
                            )

                            // Success is decided by the status field in the JSON body, not by the
                            // HTTP result.
                            if (status == Constant.SUCCESS) {
                                // The avatar comes from result.avatar. If DBManager.itemUser is
                                // null nothing is stored, but onSuccess still fires.
                                val resultDataObj = JsonParser.getJsonObject(resultObj, "result")
                                val avatarUrl = JsonParser.getString(resultDataObj, "avatar")
                                DBManager.itemUser?.avatar = avatarUrl

                                onResultListener?.onSuccess()
                            } else {
                                onResultListener?.onError(message)
                            }
                        }

                        //Xóa thông tin file tạm
                        deleteTempFile(uploadFilePath)
                    }
                }

                // The listener is told about the error before the detached check, so it is
                // notified even when no message is shown.
                override fun onError(
                    context: Context,
                    uploadInfo: UploadInfo,
                    exception: Throwable
                ) {
                    exception.printStackTrace()

                    onResultListener?.onError(exception.message)

                    if (fragment.isDetached) {
                        Loggers.e("startUpload_${itemObj.uploadId}", "onError: isDetached")
                        UploadService.stopUpload(itemObj.uploadId ?: "")

                    } else {
                        Loggers.e("startUpload_${itemObj.uploadId}", "onError")
                        showMessage("Lỗi upload avatar")

                        //Xóa thông tin file tạm
                        deleteTempFile(uploadFilePath)
                    }
                }

                // The library calls this after either onSuccess or onError. It is the only place
                // the loading dialog is hidden on the upload path.
                override fun onCompleted(context: Context, uploadInfo: UploadInfo) {
                    Loggers.e("startUpload_${itemObj.uploadId}", "onCompleted")
                    if (!fragment.isDetached) {
                        //Ẩn Dialog đang load dữ liệu
                        AppUtil.hideLoadingDialog()
                    }
                }

                // Only logs. The loading dialog and the temp file are left as they are on this
                // path.
                override fun onCompletedWhileNotObserving() {
                    Loggers.e("startUpload_${itemObj.uploadId}", "onCompletedWhileNotObserving")
                }
            })
    }

    /**
     * Posting to the UI thread lets any callback call this. If the fragment has no activity,
     * nothing is shown. The type defaults to ERROR.
     */
    fun showMessage(message: String?, toastType: ToastType = ToastType.ERROR) {
        fragment.activity?.runOnUiThread {
            AppUtil.showToastMessage(fragment.requireContext(), message, toastType)
        }
    }

    fun deleteTempFile(path: String?) {
        if (path.isNullOrEmpty()) {
            return

        } else {
            try {
                val file = File(path)
                if (file.exists()) {
                    file.delete()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Every method has an empty default body, so implementers override only the events they need.
     */
    interface OnResultListener {
        fun onSuccess() {}

        fun onError(message: String?) {}

        fun onStartUpload(filePath: String) {}
    }
}
