/*
 * Gathers unrelated static helpers and interface callbacks on one class that implements many
 * interfaces. The static fields are separate instances created at class load, while getInstance
 * lazily creates one more shared instance. The static helpers cover several tasks: a conditional
 * HTTP GET, building JVM descriptor and signature strings, constructing Kotlin declaration
 * descriptors, and reading a class header through a visitor. They also map parameter types for
 * override checks, map modality, parse prefixed numbered class names, and convert contacts. The
 * instance methods answer interface calls such as text-direction detection, a minimum-size check
 * and a throttled check on a directory listing.
 */
package app.util;

import android.os.SystemClock;
import android.text.TextUtils;

import com.yandex.metrica.network.NetworkClient;
import com.yandex.metrica.network.Request;
import com.yandex.metrica.network.Response;
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.ContactArgument;

import ft.c0_2;

import j1.f0_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.SSLSocketFactory;

import kotlin.jvm.functions.Function1;

import kt.e0_2;
import kt.n1_2;

import app.util.a0_2;

import r5.d0_2;

import s.d1_2;

import ur.r0_2;
import ur.t0_2;
import ur.u0_2;
import ur.w0_2;
import ur.x0_2;

import xr.a1_2;
import xr.z0_2;

import yt.s0_2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IndexedValue;
import kotlin.Pair;

public final class NetworkHelpers implements a0_2, q3.b_2, bs.b_2, e5.h_2, fs.b_2, u0_2, nj.f_2, d0_2, d1_2, t2.h_2, w0_2, wq.g_2, wr.c_2 {

    /**
     * Set only by getInstance; it stays null until the first call and is a different object from
     * every eagerly created instance below.
     */
    public static NetworkHelpers instance;
    public static final NetworkHelpers classFilter = new NetworkHelpers();
    public static final qc.e_2 stringPool = new qc.e_2(18);
    public static final NetworkHelpers textDirectionDetector = new NetworkHelpers();
    public static final NetworkHelpers contactMapper = new NetworkHelpers();
    public static final NetworkHelpers memoryProbe = new NetworkHelpers();
    public static final NetworkHelpers prefetchChecker = new NetworkHelpers();
    public static final NetworkHelpers glideSizeChecker = new NetworkHelpers();
    public static final NetworkHelpers deviceCompat = new NetworkHelpers();
    public static final NetworkHelpers classMetadataReader = new NetworkHelpers();
    public static final NetworkHelpers overrideChecker = new NetworkHelpers();
    public static final s0_2 dimensionZero = new s0_2(0);
    public static final s0_2 dimensionOne = new s0_2(1);

    // Performs a conditional GET, sending the entity tag when one is known.
    public static Response executeGet(String etag, String url, SSLSocketFactory sslSocketFactory) {
        // TextUtils.isEmpty treats both null and "" as empty, so either value sends an
        // unconditional GET. The single static timeout value is written into two builder fields.
        Request.Builder builder = new Request.Builder(url);
        builder.b = "GET";
        if (!TextUtils.isEmpty(etag)) {
            builder.a("If-None-Match", etag);
        }
        NetworkClient.Builder clientBuilder = new NetworkClient.Builder();
        clientBuilder.e = Boolean.TRUE;
        clientBuilder.c = sslSocketFactory;
        int timeout = com.yandex.metrica.networktasks.impl.a_2.a;
        clientBuilder.a = timeout;
        clientBuilder.b = timeout;
        return clientBuilder.a().a(builder.b()).b();
    }

    /**
     * Wraps each argument as a constructor descriptor, e.g. "I" gives "<init>(I)V". Output order
     * and length match the input, and no arguments give an empty array.
     */
    public static String[] constructorDescriptors(String... strArr) {
        ArrayList arrayList = new ArrayList(strArr.length);
        int length = strArr.length;
        for (int i = 0; i < length; i++) {
            arrayList.add("<init>(" + strArr[i] + ")V");
        }
        return (String[]) arrayList.toArray(new String[0]);
    }

    /**
     * Builds an abstract declaration for functionClass. The leading run of IN_VARIANCE type
     * parameters becomes the value parameters, and the last type parameter's default type becomes
     * the return type; for [in P1, in P2, R] this makes two value parameters, p1 and p2.
     */
    public static sr.g_2 createFunctionDescriptor(sr.c_2 functionClass, boolean isSuspend) {
        Intrinsics.checkNotNullParameter(functionClass, "functionClass");
        ur.c_2 kind = ur.c_2.DECLARATION;
        sr.g_2 descriptor = new sr.g_2(functionClass, null, kind, isSuspend);
        xr.d_2 receiverParameter = functionClass.w0();
        List emptyList = CollectionsKt.emptyList();
        List list = functionClass.k;
        Iterable typeParameters = (Iterable) list;
        ArrayList inParameters = new ArrayList();
        Iterator iterator = typeParameters.iterator();
        // Leading type parameters with "in" variance become value parameters.
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            Object parameter = iterator.next();
            // The first parameter without IN_VARIANCE ends the scan, even when later ones have it,
            // so [in A, B, in C] yields only A.
            if ((((x0_2) parameter).G() == n1_2.IN_VARIANCE ? 1 : 0) == 0) {
                break;
            }
            inParameters.add(parameter);
        }
        Iterable<IndexedValue> indexed = CollectionsKt.withIndex(inParameters);
        int capacity = CollectionsKt.collectionSizeOrDefault(indexed, 10);
        ArrayList valueParameters = new ArrayList(capacity);
        for (IndexedValue indexedValue : indexed) {
            int index = indexedValue.getIndex();
            x0_2 typeParameter = (x0_2) indexedValue.getValue();
            String typeName = typeParameter.getName().b();
            Intrinsics.checkNotNullExpressionValue(typeName, "typeParameter.name.asString()");
            // T becomes "instance" and E becomes "receiver"; any other name is lowercased with
            // Locale.ROOT, so the result does not depend on the device locale, e.g. "P1" becomes
            // "p1".
            String parameterName = (Intrinsics.areEqual(typeName, "T") ? "instance" : Intrinsics.areEqual(typeName, "E") ? "receiver" : typeName.toLowerCase(Locale.ROOT));

            vr.g_2 annotations = h7.c_2.o;

            ss.f_2 name = ss.f_2.e(parameterName);
            e0_2 defaultType = typeParameter.k();
            Intrinsics.checkNotNullExpressionValue(defaultType, "typeParameter.defaultType");
            ur.s0_2 source = t0_2.a;
            // The index is the type parameter's position within the IN run, counting from 0, and
            // each value parameter is owned by descriptor.
            valueParameters.add(
                    new z0_2(descriptor, null, index, annotations, name,
                            defaultType, false, false, false, null, source));
        }
        // CollectionsKt.last throws NoSuchElementException when the type-parameter list is empty,
        // so functionClass must declare at least one. Both list arguments before valueParameters
        // are the same empty list.
        descriptor.J0(null, receiverParameter, emptyList, emptyList, valueParameters, ((x0_2) CollectionsKt.last(list)).k(), ur.z_2.ABSTRACT, ur.r_2.e);
        descriptor.x = true;
        return descriptor;
    }

    /**
     * Null-checks three of the arguments, then passes all four to r0_2 with function moved to
     * third position.
     */
    public static r0_2 createLazyDescriptor(Function1 function, ur.g_2 classDescriptor, jt.t_2 storageManager, lt.i_2 kotlinTypeRefinerForOwnerModule) {
        Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
        Intrinsics.checkNotNullParameter(storageManager, "storageManager");
        Intrinsics.checkNotNullParameter(kotlinTypeRefinerForOwnerModule, "kotlinTypeRefinerForOwnerModule");
        return new r0_2(classDescriptor, storageManager, function, kotlinTypeRefinerForOwnerModule);
    }

    /**
     * The labeled block leaves header null, and the method returns null, when the visitor recorded
     * no kind or no version. The same happens when a compatible version's kind is CLASS,
     * FILE_FACADE or MULTIFILE_CLASS_PART but it has no data array.
     */
    public static zr.c_2 readClassMetadata(Class klass) {
        Intrinsics.checkNotNullParameter(klass, "klass");
        ms.f_2 visitor = new ms.f_2();
        visitor.load(klass);
        ge.c_2 header;
        rs.g_2 currentVersion = rs.g_2.g;
        parse:
        {
            header = null;
            if (visitor.h == null || visitor.a == null) {
                break parse;
            }
            int[] versionNumbers = visitor.a;
            int flagBits = visitor.c;
            // Bit value 8 of the visitor's flags supplies the version's boolean argument.
            rs.g_2 version = new rs.g_2(versionNumbers, (flagBits & 8) != 0);
            // An incompatible version is not rejected: its data array moves to visitor.g and
            // visitor.e is cleared, so a header is still built but with null data.
            if (!version.b(currentVersion)) {
                visitor.g = visitor.e;
                visitor.e = null;
            } else {
                ms.a_2 kind = visitor.h;
                boolean hasData = !((kind == ms.a_2.CLASS || kind == ms.a_2.FILE_FACADE) || kind == ms.a_2.MULTIFILE_CLASS_PART) || visitor.e != null;
                if (!hasData) {
                    break parse;
                }
            }
            byte[] serialized = null;
            if (visitor.i != null) {
                // The raw form is converted to bytes only when present; otherwise the header gets
                // a null byte array.
                serialized = rs.a_2.b(visitor.i);
            }
            ms.a_2 headerKind = visitor.h;
            String[] data = visitor.e;
            String[] incompatibleData = visitor.g;
            String[] strings = visitor.f;
            String extraString = visitor.b;
            int extraFlags = visitor.c;
            String packageName = visitor.d;
            header = new ge.c_2(headerKind, version, data, incompatibleData, strings, extraString, extraFlags, packageName, serialized);
        }
        zr.c_2 absent = null;
        return header == null ? absent : new zr.c_2(klass, header);
    }

    /**
     * Returns true at the first parameter pair where exactly one side's effective type is an
     * ls.t_2. zip stops at the shorter list, so extra parameters are never compared, and any other
     * pair of descriptor types gives false.
     */
    public static boolean hasSuperParameterMismatch(ur.b_2 superDescriptor, ur.b_2 subDescriptor) {
        Intrinsics.checkNotNullParameter(superDescriptor, "superDescriptor");
        Intrinsics.checkNotNullParameter(subDescriptor, "subDescriptor");
        if (subDescriptor instanceof es.f_2 && superDescriptor instanceof ur.v_2) {
            es.f_2 subFunction = (es.f_2) subDescriptor;
            ur.v_2 superFunction = (ur.v_2) superDescriptor;
            List list = subFunction.r0_3().P();
            Intrinsics.checkNotNullExpressionValue(list, "subDescriptor.original.valueParameters");
            Iterable subParameters = (Iterable) list;
            List list2 = superFunction.a_7().P();
            Intrinsics.checkNotNullExpressionValue(list2, "superDescriptor.original.valueParameters");
            Iterator iterator = CollectionsKt.zip(subParameters, (Iterable) list2).iterator();
            while (iterator.hasNext()) {
                Pair pair = (Pair) iterator.next();
                ur.d1_2 subParameter = (ur.d1_2) pair.getFirst();
                ur.d1_2 superParameter = (ur.d1_2) pair.getSecond();
                // This cast requires the es.f_2 to also be a ur.v_2; otherwise it throws
                // ClassCastException.
                ur.v_2 subAsFunction = (ur.v_2) subDescriptor;
                Intrinsics.checkNotNullExpressionValue(subParameter, "subParameter");
                if ((effectiveParameterType(subAsFunction, subParameter) instanceof ls.t_2) != (effectiveParameterType(superFunction, superParameter) instanceof ls.t_2)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Every nullable text field is replaced by "", so ContactArgument never receives null for
     * these four. The id is passed exactly as returned, with no substitute.
     */
    public static ContactArgument toContactArgument(fh.b_2 contact) {
        Intrinsics.checkNotNullParameter(contact, "contact");
        String id = contact.e();
        boolean isDefault = contact.b();
        String name = contact.getName();
        if (name == null) {
            name = "";
        }
        String phone = contact.d();
        if (phone == null) {
            phone = "";
        }
        String email = contact.getEmail();
        if (email == null) {
            email = "";
        }
        String familyName = contact.a();
        if (familyName == null) {
            familyName = "";
        }
        ContactArgument contactArgument = new ContactArgument(id, isDefault, name, phone, email, familyName);
        return contactArgument;
    }

    /**
     * Being synchronized on the class makes the check and the creation atomic, so every caller
     * gets the same object once it exists.
     */
    public static synchronized NetworkHelpers getInstance() {
        if (instance == null) {
            instance = new NetworkHelpers();
        }
        return instance;
    }

    /**
     * Joins internalName and each signature with a dot, e.g. "java/lang/String" and "length()I"
     * give "java/lang/String.length()I". The LinkedHashSet drops duplicates and keeps first-seen
     * order.
     */
    public static LinkedHashSet qualifySignatures(String internalName, String... signatures) {
        Intrinsics.checkNotNullParameter(internalName, "internalName");
        Intrinsics.checkNotNullParameter(signatures, "signatures");
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        for (String signature : signatures) {
            linkedHashSet.add(internalName + "." + signature);
        }
        return linkedHashSet;
    }

    public static LinkedHashSet javaLangSignatures(String name, String... signatures) {
        Intrinsics.checkNotNullParameter(signatures, "signatures");
        // Prefixes the simple name, e.g. "String" becomes "java/lang/String", and passes a copy of
        // the signatures array.
        return qualifySignatures("java/lang/".concat(name), Arrays.copyOf(signatures, signatures.length));
    }

    public static LinkedHashSet javaUtilSignatures(String name, String... signatures) {
        // Same joining under "java/util/", e.g. "List" becomes "java/util/List".
        return qualifySignatures("java/util/".concat(name), Arrays.copyOf(signatures, signatures.length));
    }

    public static lr.x_2 invariantProjection(lr.u_2 type) {
        Intrinsics.checkNotNullParameter(type, "type");
        return new lr.x_2(lr.y_2.INVARIANT, type);
    }

    // The parameter type is boxed for remove(Int) overriding remove(Object),
    // and for a single parameter typed with its own declaring class.
    public static ls.u_2 effectiveParameterType(ur.v_2 function, ur.d1_2 valueParameter) {
        // The flag is set only for a single-parameter function named remove whose own parameter
        // maps to an INT ls.t_2, and only when its overridden function belongs to the rr.n_2.J
        // container and takes an ls.s_2 named java/lang/Object.
        Intrinsics.checkNotNullParameter(function, "f");
        boolean intRemoveOverridesObject = false;
        if (Intrinsics.areEqual(((xr.p_2) function).getName().b(), "remove") && function.P().size() == 1) {
            // Functions whose container is an es.c_2, or for which rr.j_2.A holds, skip the remove
            // check entirely.
            if (!(zs.c_2.k(function).h_4() instanceof es.c_2) && !rr.j_2.A(function)) {
                List parameters = function.a_7().P();
                Intrinsics.checkNotNullExpressionValue(parameters, "f.original.valueParameters");
                kt.a0_2 parameterType = ((a1_2) (ur.d1_2) CollectionsKt.single(parameters)).getType();
                Intrinsics.checkNotNullExpressionValue(parameterType, "f.original.valueParameters.single().type");
                ls.u_2 mappedType = ls.u_2.of(parameterType);
                ls.t_2 primitiveType = mappedType instanceof ls.t_2 ? (ls.t_2) mappedType : null;
                // A mapping that is not an ls.t_2 becomes null here, and null never equals INT, so
                // the check ends with the flag false.
                if ((primitiveType != null ? primitiveType.i : null) == at.c_2.INT) {
                    ur.v_2 overridden = cs.i_2.a(function);
                    // With no overridden function found, the flag stays false and the self-typed
                    // check below runs instead.
                    if (overridden != null) {
                        List overriddenParameters = overridden.a_7().P();
                        Intrinsics.checkNotNullExpressionValue(overriddenParameters, "overridden.original.valueParameters");
                        kt.a0_2 overriddenType = ((a1_2) (ur.d1_2) CollectionsKt.single(overriddenParameters)).getType();
                        Intrinsics.checkNotNullExpressionValue(overriddenType, "overridden.original.valueParameters.single().type");
                        ls.u_2 overriddenMapped = ls.u_2.of(overriddenType);
                        ur.l_2 container = overridden.h_4();
                        Intrinsics.checkNotNullExpressionValue(container, "overridden.containingDeclaration");
                        intRemoveOverridesObject = Intrinsics.areEqual(zs.c_2.h(container), rr.n_2.J.i())
                                && overriddenMapped instanceof ls.s_2
                                && Intrinsics.areEqual(((ls.s_2) overriddenMapped).i, "java/lang/Object");
                    }
                }
            }
        }
        if (!intRemoveOverridesObject) {
            boolean selfTypedParameter = false;
            // Runs only when the remove case failed. The parameter counts as self-typed when its
            // single type's classifier is a class with the same zs.c_2.g value as the owning
            // class, and rr.j_2.u(owner) is non-null.
            if (function.P().size() == 1) {
                ur.l_2 container = function.h_4();
                if (container instanceof ur.g_2) {
                    ur.g_2 owner = (ur.g_2) container;
                    List parameters = function.P();
                    Intrinsics.checkNotNullExpressionValue(parameters, "f.valueParameters");
                    ur.i_2 classifier = ((a1_2) (ur.d1_2) CollectionsKt.single(parameters)).getType().z0().h();
                    ur.g_2 parameterClass = null;
                    if (classifier instanceof ur.g_2) {
                        parameterClass = (ur.g_2) classifier;
                    }
                    if (parameterClass != null) {
                        selfTypedParameter = rr.j_2.u(owner) != null
                                && Intrinsics.areEqual(zs.c_2.g(owner), zs.c_2.g(parameterClass));
                    }
                }
            }

            // The checks above inspect function, but the returned mapping is always built from
            // valueParameter's own type.
            kt.a0_2 type = ((a1_2) valueParameter).getType();
            Intrinsics.checkNotNullExpressionValue(type, "valueParameterDescriptor.type");
            // Only a self-typed parameter goes through h1; otherwise its type is mapped unchanged.
            kt.a0_2 effectiveType = (selfTypedParameter ? com.facebook.imagepipeline.nativecode.b_2.h1(type) : type);

            return ls.u_2.of(effectiveType);
        }
        kt.a0_2 type = ((a1_2) valueParameter).getType();
        Intrinsics.checkNotNullExpressionValue(type, "valueParameterDescriptor.type");
        // In the remove case the type always goes through h1 before mapping.
        kt.a0_2 effectiveType = com.facebook.imagepipeline.nativecode.b_2.h1(type);

        return ls.u_2.of(effectiveType);
    }


    public static ur.z_2 toModality(ns.a0_2 source) {
        // A null source gives index -1. Switch-map indices 2, 3 and 4 give OPEN, ABSTRACT and
        // SEALED, and every other index, including -1, gives FINAL.
        int index = source == null ? -1 : c0_2.$SwitchMap$ns$a0_2[source.ordinal()];
        ur.z_2 modality = ur.z_2.FINAL;
        modality = (index == 2 ? ur.z_2.OPEN : (index == 3 ? ur.z_2.ABSTRACT : (index == 4 ? ur.z_2.SEALED : modality)));
        return modality;
    }

    public static sr.d_2 parseNumberedName(String className, ss.c_2 packageFqName) {
        Intrinsics.checkNotNullParameter(packageFqName, "packageFqName");
        sr.e_2 kind = null;
        // The first kind whose package equals packageFqName and whose prefix starts className
        // wins. With a prefix "Function", the name "Function12" yields number 12.
        for (sr.e_2 candidate : sr.e_2.values()) {
            if (Intrinsics.areEqual(candidate.a, packageFqName) && StringsKt.startsWith(className, candidate.b, false)) {
                kind = candidate;
                break;
            }
        }
        if (kind == null) {
            return null;
        }
        String suffix = className.substring(kind.b.length());
        Intrinsics.checkNotNullExpressionValue(suffix, "this as java.lang.String).substring(startIndex)");
        // A name equal to the bare prefix has no number and returns null.
        if (suffix.length() == 0) {
            return null;
        }
        // The remainder after the prefix must be a plain decimal number.
        int number = 0;
        for (int i = 0; i < suffix.length(); i++) {
            // Subtracting 48 ('0') maps digits to 0..9; any other character, including a sign or a
            // space, returns null. The sum is plain int arithmetic, so a run of more than nine or
            // ten digits wraps around.
            int digit = suffix.charAt(i) - 48;
            if (digit < 0 || digit >= 10) {
                return null;
            }
            number = number * 10 + digit;
        }
        return new sr.d_2(kind, number);
    }

    @Override
    public Object E(s5.b_2 reader, float scale) throws s5.a_2 {
        // Reads a float with r5.n_2.d, multiplies it by scale and returns it boxed.
        return Float.valueOf(r5.n_2.d(reader) * scale);
    }

    @Override
    public int a(CharSequence charSequence, int count) {
        for (int i = 0; i < count; i++) {
            byte directionality = (byte) Character.getDirectionality(charSequence.charAt(i));
            t2.j_2 heuristic = t2.k_2.a;
            if (directionality != 0) {
                if (directionality == 1 || directionality == 2) {
                    return 0;
                }
                switch (directionality) {
                    case 14:
                    case 15:
                        return 1;
                    case 16:
                    case 17:
                        return 0;
                    default:
                        continue;
                }
            }

            return 1;
        }
        return 2;
    }

    @Override
    public boolean b(ht.j_2 classDescriptor, ht.s_2 member) {
        Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
        // Accepts every member for any class; only the descriptor argument is null-checked.
        return true;
    }

    @Override
    public boolean c(b5.f_2 size) {
        // A dimension that is not a b5.a_2 counts as Integer.MAX_VALUE and always passes. The
        // result is true only when both dimensions exceed 100, e.g. 200 by 50 gives false and 101
        // by 101 gives true.
        boolean widthIsPixels = size.a instanceof b5.a_2;
        if ((widthIsPixels ? ((b5.a_2) size.a).f : Integer.MAX_VALUE) > 100) {
            if ((size.b instanceof b5.a_2 ? ((b5.a_2) size.b).f : Integer.MAX_VALUE) > 100) {
                return true;
            }

            return false;
        }

        return false;
    }

    @Override
    public boolean d() {
        long lastCheck;
        // The counter, timestamp and cached answer live in e5.g_2 statics and are only touched
        // while holding e5.g_2.a. The post-increment yields the count before this call, so the
        // listing reruns on the 31st call after a check. Elapsed time uses uptimeMillis, which
        // does not advance during deep sleep.
        synchronized (e5.g_2.a) {
            int decodes = e5.g_2.c++;
            lastCheck = e5.g_2.d;
            long now = SystemClock.uptimeMillis();
            // Re-count open file descriptors only every 30 decodes or 30 seconds.
            if (decodes < 30) {
                if (now <= lastCheck + 30000) {
                    return e5.g_2.e;
                }
            }
            e5.g_2.c = 0;
            e5.g_2.d = now;
            String[] files = e5.g_2.b.list();
            // A failed listing counts as zero entries, which yields true.
            if (files == null) {
                files = new String[0];
            }
            int openCount = files.length;
            // Both the reset counter and the new timestamp are already stored, so this answer is
            // reused until the next recheck.
            e5.g_2.e = openCount < 800;
            return e5.g_2.e;
        }
    }

    @Override
    public void e(w0.e_2 receiver) {
        // The receiver is null-checked under the name "<this>"; the cast then throws
        // ClassCastException for anything that is not an f0_2.
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        ((f0_2) receiver).a();
    }
}
