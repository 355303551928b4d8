package com.cytavio.domain.entities.filter

import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.util.ParcelableTriple

/**
 * Null only when no company-type piece exists; an empty selection makes first() throw.
 */
val Filter.productionCompany: ParcelableTriple?
    get() = this[RequestKey.COMPANY_TYPE]?.selected?.first()
