/*
 * Declares twelve protobuf-style extension descriptors with field numbers 150 to 153 on several
 * extendable target types, all built once in the class initializer. Scalar and singular ones come
 * from p_2.h, the rest from p_2.g with a shared f_2 default and MESSAGE type. register hands every
 * descriptor to the given registry, so a caller must pass it the registry it will use.
 */
package app.proto.extensions;

import E8.O_2;

import E8.Q_2;

import E8.o_2;

import E8.p_2;

import y8.B_2;

import y8.F_2;

import y8.P_2;

import y8.V_2;

import y8.Y_2;

import y8.c_2;

import y8.f_2;

import y8.i_2;

import y8.k_2;

import y8.s_2;

import y8.x_2;

public abstract class ExtensionFields {
	public static final o_2 intFieldV;
	public static final o_2 messageFieldF150;
	public static final o_2 messageFieldK;
	public static final o_2 messageFieldX;
	public static final o_2 messageFieldF;
	public static final o_2 messageFieldF152;
	public static final o_2 messageFieldF153;
	public static final o_2 messageFieldC151;
	public static final o_2 messageFieldS;
	public static final o_2 messageFieldY;
	public static final o_2 messageFieldP;
	public static final o_2 messageFieldV;

	static {
		B_2 intExtensionTarget = B_2.V;
		// An INT32 extension at number 151 with default 0 and no message prototype, which a scalar
		// does not need.
		intFieldV = p_2.h(intExtensionTarget, 0, null, 151, Q_2.INT32, Integer.class);

		i_2 messageExtensionTarget = i_2.u0;
		// This default instance and the MESSAGE type are reused by every p_2.g call below, so all
		// those extensions carry f_2 values.
		f_2 messageDefault = f_2.R;
		O_2 messageType = Q_2.MESSAGE;
		messageFieldF150 = p_2.g(messageExtensionTarget, messageDefault, 150, messageType, f_2.class);

		// Number 150 can repeat across targets because extension numbers only need to be unique
		// per extended type.
		messageFieldK = p_2.g(k_2.T, messageDefault, 150, messageType, f_2.class);

		messageFieldX = p_2.g(x_2.f0, messageDefault, 150, messageType, f_2.class);

		F_2 sharedExtensionTarget = F_2.f0;
		messageFieldF = p_2.g(sharedExtensionTarget, messageDefault, 150, messageType, f_2.class);

		// On the shared target each extension takes its own number: 150, 151, 152 and 153.
		messageFieldF152 = p_2.g(sharedExtensionTarget, messageDefault, 152, messageType, f_2.class);

		messageFieldF153 = p_2.g(sharedExtensionTarget, messageDefault, 153, messageType, f_2.class);

		// Singular message extension: the default instance is both the default value and the message prototype.
		c_2 singularDefault;
		c_2 singularPrototype = singularDefault = c_2.a0;
		messageFieldC151 = p_2.h(sharedExtensionTarget, singularDefault, singularPrototype, 151, messageType, c_2.class);

		messageFieldS = p_2.g(s_2.R, messageDefault, 150, messageType, f_2.class);

		messageFieldY = p_2.g(Y_2.W, messageDefault, 150, messageType, f_2.class);

		messageFieldP = p_2.g(P_2.e0, messageDefault, 150, messageType, f_2.class);

		messageFieldV = p_2.g(V_2.X, messageDefault, 150, messageType, f_2.class);
	}

	/**
	 * Adds all twelve descriptors, one call each, in declaration order; none is skipped.
	 */
	public static void register(E8.i_2 registry) {
		registry.a(intFieldV);
		registry.a(messageFieldF150);
		registry.a(messageFieldK);
		registry.a(messageFieldX);
		registry.a(messageFieldF);
		registry.a(messageFieldF152);
		registry.a(messageFieldF153);
		registry.a(messageFieldC151);
		registry.a(messageFieldS);
		registry.a(messageFieldY);
		registry.a(messageFieldP);
		registry.a(messageFieldV);
	}
}
