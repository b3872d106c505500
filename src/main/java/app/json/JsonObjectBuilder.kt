package app.json

/** The ordered object builder (put, build) under the name the student-credits request imports. */
typealias JsonObjectBuilder = za.JsonObjectBuilder
