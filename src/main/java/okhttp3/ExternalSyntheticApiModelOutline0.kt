/*
 * Holds static one-line forwarders that stop a service's foreground state, read a ClassValue
 * cache, build java.nio.file exceptions or do nothing.
 */
package okhttp3

import java.nio.file.FileSystemException
import java.nio.file.NoSuchFileException
import net.gotev.uploadservice.UploadService

/** Outlined calls to platform APIs that are not available on every API level. */
object ExternalSyntheticApiModelOutline0 {
    @JvmStatic
    fun stopUploadForeground(uploadService: UploadService, flags: Int) {
        uploadService.stopForeground(flags)
    }

    @JvmStatic
    fun getFromClassValueCache(classValue: ClassValue<*>, cls: Class<*>): Any? {
        // ClassValue.get computes the value for cls on first use, then returns the cached one on
        // later calls.
        return classValue.get(cls)
    }

    @JvmStatic
    fun newNoSuchFileException(file: String?, other: String?, reason: String?): NoSuchFileException {
        // The arguments are file, other file and reason, each of which may be null.
        return NoSuchFileException(file, other, reason)
    }

    @JvmStatic
    fun noOp() {
    }

    @JvmStatic
    fun newFileSystemException(file: String?, other: String?, reason: String?): FileSystemException {
        return FileSystemException(file, other, reason)
    }
}
