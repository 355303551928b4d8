package app.gallery2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.cytavio.kinoriumapp.R
import java.io.File
import java.io.FileOutputStream

/**
 * Класс ShareImageCallback - обратный вызов для загрузки и обработки изображения.
 *
 * Этот класс обратного вызова получает результат загрузки изображения и запускает намерение (intent)
 * для отправки изображения другим приложениям с помощью стандартного всплывающего меню выбора приложений.
 *
 * @param stream Поток, в который записано изображение; закрывается при вызове.
 * @param context Контекст для запуска меню выбора приложений.
 * @param file Файл, в который будет записано изображение.
 */
class ShareImageCallback(
    private val stream: FileOutputStream,
    private val context: Context,
    private val file: File
) : (Boolean) -> Unit {

    /**
     * Вызывается при завершении загрузки изображения.
     *
     * @param success Флаг, указывающий на успешность загрузки изображения.
     */
    override fun invoke(success: Boolean) {
        // Closed first, on every path, so the file handle is released even when loading failed; on
        // success the file is complete before another app reads it.
        stream.close()

        if (!success) {
            return
        }

        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "image/jpeg"

        // Для версий Android 7.0 (N) и выше используем FileProvider, чтобы дать разрешение на чтение
        // для внешнего файла, который будет открыт другим приложением.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // If FileProvider.getUriForFile throws, for example for a file outside the provider's
            // configured paths, the share is not started, as a plain file URI cannot be shared here.
            try {
                intent.putExtra(
                    Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(
                        context, "com.cytavio.kinoriumapp.provider", file
                    )
                )
                // Lets the receiving app read the content URI; this assignment replaces any flags
                // set earlier.
                intent.flags = (Intent.FLAG_GRANT_READ_URI_PERMISSION)
            } catch(e: Exception) {
                return
            }
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
        }

        context.startActivity(
            Intent.createChooser(intent, context.getString(R.string.placeholder_share))
        )
    }
}
