package app.gallery2

import com.facebook.common.memory.PooledByteBuffer
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.BaseDataSubscriber
import com.facebook.datasource.DataSource
import java.io.OutputStream

/**
 * Класс ImageBytesSubscriber - подписчик на результат загрузки изображения в виде потока байтов.
 *
 * Этот класс расширяет BaseDataSubscriber и позволяет обработать данные изображения, полученные
 * от DataSource. Когда загрузка завершена, он записывает байты изображения в поток,
 * заданный через OutputStream, затем закрывает результат и вызывает callback.
 *
 * @param stream OutputStream, куда будут записаны байты изображения.
 * @param callback Callback, который будет вызван при завершении загрузки.
 */
class ImageBytesSubscriber(
    private val stream: OutputStream,
    private val callback: (Boolean) -> Unit
) : BaseDataSubscriber<CloseableReference<PooledByteBuffer>>() {

    /**
     * Метод для обработки ошибки загрузки.
     *
     * @param dataSource Источник данных, из которого произошла ошибка.
     */
    override fun onFailureImpl(dataSource: DataSource<CloseableReference<PooledByteBuffer>>) {
        // The stream is not closed here; closing it is left to the callback.
        callback(false)
    }

    /**
     * Метод для обработки нового результата загрузки изображения.
     *
     * @param dataSource Источник данных, содержащий результат загрузки изображения.
     */
    override fun onNewResultImpl(dataSource: DataSource<CloseableReference<PooledByteBuffer>>) {
        // Intermediate results are skipped; only the final result is written.
        if (!dataSource.isFinished) {
            return
        }
        // A finished source with no result reports failure to the callback and returns here.
        val result = dataSource.result ?: run {
            callback(false)
            return
        }
        val buffer = result.get()
        var success = false
        try {
            // The whole pooled buffer is copied in a single read, from offset 0 for size() bytes.
            val bytes = ByteArray(buffer.size())
            buffer.read(0, bytes, 0, buffer.size())
            stream.write(bytes)
            success = true
        } finally {
            // Runs even if the read or write throws, so the pooled reference is always released
            // before the callback is called.
            result.close()
            callback(success)
        }
    }
}
