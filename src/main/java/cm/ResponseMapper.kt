/*
 * Maps its input by kind. Kind 0 installs an API-key request hook built from the name in the
 * builder's ApiConfig. Kind 1 restores a SocialNetworkList from a saved list. Any other kind turns
 * an AwardListEntity into a PagedList of mapped awards.
 */
package cm

import com.cytavio.api.cytavio.entities.AwardListEntity
import dm.PluginBuilder
import dm.RequestHookInstaller
import factory.ResponseMapperHolder
import kn.CollectionUtils
import o3.SocialNetwork
import o3.SocialNetworkList
import entitymapper.mapAward
import th.PagedList
import yn.Callback

class ResponseMapper(val kind: Int) : Callback {
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            0 -> {
                val builder = input as PluginBuilder
                val config = builder.pluginConfig as ApiConfig
                builder.addHook(RequestHookInstaller, (ApiKeyRequestHandler(config.name, null)))
                Unit
            }
            1 -> {
                val items = input as List<Any>
                val result = ArrayList<SocialNetwork>(items.size)
                run {
                    var i = 0
                    val n = items.size
                    while (i < n) {
                        val item: Any? = items[i]
                        // The saver is read again from ResponseMapperHolder for every item.
                        val saver = ResponseMapperHolder.socialNetworkSaver
                        // A saved false stands for a missing entry
                        val restored = if (item != false && item != null) {
                            saver.restore.invoke(item) as SocialNetwork
                        } else {
                            null
                        }
                        // A false or null item becomes null here and fails, so every item must be
                        // a saved network.
                        result.add(restored!!)
                        i++
                    }
                }
                SocialNetworkList(result)
            }
            else -> {
                val src = input as AwardListEntity
                val items = src.list
                // The capacity is the size of the award list, or 10 when it has no known size.
                val result = ArrayList<Any?>(CollectionUtils.collectionSizeOrDefault(items, 10))
                for (itemAward in items) {
                    result.add(itemAward.mapAward())
                }
                val items2 = result
                val hasMore = src.hasMore
                val count = src.count
                // The hasMore and count values are carried over unchanged, and only the items are
                // mapped.
                PagedList(items2, hasMore, count)
            }
        }
    }
}
