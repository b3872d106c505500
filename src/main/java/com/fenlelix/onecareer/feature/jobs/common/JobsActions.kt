package com.fenlelix.onecareer.feature.jobs.common

/** The screen state holder ([JobsViewModel]) under the name the job board's models extend. */
typealias JobsActions = JobsViewModel
