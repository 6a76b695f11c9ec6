package parsing

import org.json.JSONObject
import params.DimensionValue
import params.PropertyKey
import params.StringValue
import params.ValueSpec

/** Typed reads of optional JSON option values: a missing key or a value of another type gives an unset value. */
object ByteUtils {
    @JvmStatic
    fun getText(json: JSONObject?, key: String): StringValue = StringValue(json?.opt(key) as? String)

    @JvmStatic
    fun getNumber(json: JSONObject?, key: String): ValueSpec = ValueSpec((json?.opt(key) as? Number)?.toInt())

    @JvmStatic
    fun getDouble(json: JSONObject?, key: String): DimensionValue = DimensionValue((json?.opt(key) as? Number)?.toDouble())

    @JvmStatic
    fun getBool(json: JSONObject?, key: String): PropertyKey<Boolean> = PropertyKey(json?.opt(key) as? Boolean)
}
