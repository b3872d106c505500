package com.fenlelix.onecareer.feature.jobs.common

/** A chip's kind under the name Chip declares it with (OfferStatus builds chips of a ChipCategory). */
typealias BulletReview = ChipCategory
