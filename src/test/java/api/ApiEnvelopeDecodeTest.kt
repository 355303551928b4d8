/*
 * Decodes sample envelopes into ApiDataResult<List<NamedEntity>> with the app's Moshi. It checks
 * how resultCode, data and the message map onto the result's success flag, error and fold
 * branches. The cases are a success with data, a success without data, and a resultCode that is
 * not a number.
 */
package api

import com.cytavio.api.cytavio.entities.ApiDataResult
import com.cytavio.api.cytavio.entities.ApiError
import com.cytavio.api.cytavio.entities.NamedEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The server's envelope {"data", "resultCode", "resultMessage", "key"}, read through the app's Moshi. */
@RunWith(RobolectricTestRunner::class)
class ApiEnvelopeDecodeTest {
    private val moshi = (GsonBuilderFactory().invoke() as Moshi.Builder).build()
    private val adapter: JsonAdapter<ApiDataResult<List<NamedEntity>>> = moshi.adapter(
        Types.newParameterizedType(ApiDataResult::class.java,
            Types.newParameterizedType(List::class.java, NamedEntity::class.java)))

    @Test
    fun successCarriesDataAndNonZeroResultCodeBecomesApiError() {
        val ok = adapter.fromJson("""{"data":[{"id":"7","name":"Drama"},{"id":"9","name":"Crime","enable":true}],
            "resultCode":0,"resultMessage":"","key":true}""")!!
        assertTrue(ok.isSuccess)
        assertEquals(listOf("Drama", "Crime"), ok.getOrThrow().map { it.name })
        assertEquals(listOf("7", "9"), ok.getOrThrow().map { it.id })
        // The first entry has no enable field, so isEnabled reads false there; the second entry
        // sends true.
        assertEquals(listOf(false, true), ok.getOrThrow().map { it.isEnabled })
        assertNull(ok.error)

        val failed = adapter.fromJson("""{"data":null,"resultCode":403,"resultMessage":"Access denied"}""")!!
        assertTrue(failed.isFailure)
        // Code 403 and the message are carried into ApiError, and errorMessage and fold's failure
        // branch both give that message.
        assertEquals(ApiError(403, "Access denied"), failed.error)
        assertEquals("Access denied", failed.errorMessage)
        assertEquals("Access denied", failed.fold({ "data" }, { it!!.message }))
    }

    @Test
    fun successWithoutDataGoesToTheFailureBranchOfFold() {
        val empty = adapter.fromJson("""{"resultCode":0}""")!!
        assertTrue(empty.isSuccess)
        // With resultCode 0 but no data, isSuccess holds, yet fold takes its second branch and
        // getOrThrow returns null instead of throwing.
        assertFalse(empty.fold({ true }, { false }))
        assertNull(empty.getOrThrow())
    }

    @Test(expected = JsonDataException::class)
    fun resultCodeThatIsNoNumberIsRejected() {
        // A string where the number belongs makes Moshi throw JsonDataException, which the test
        // annotation expects.
        adapter.fromJson("""{"data":[],"resultCode":"oops"}""")
    }
}
