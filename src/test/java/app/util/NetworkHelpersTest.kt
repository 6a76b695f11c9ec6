/*
 * Plain JUnit tests of NetworkHelpers' static helpers. They cover JVM signature builders, contact
 * conversion, Kotlin metadata reading, a function descriptor built from type parameters, the JVM
 * type chosen for a parameter, modality mapping, numbered class names, text direction, an image
 * size check and a member filter. The private Decl, Cls, JavaCls, KFn and JFn classes form a small
 * declaration tree of packages, classes and functions linked through parents, which the reflection
 * helpers walk. The type helper wraps a class in a type that may be nullable.
 */
package app.util

import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.contract.ContactArgument
import kt.n1_2
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import ss.c_2
import ss.f_2

// A small declaration model to feed NetworkHelpers' reflection helpers.
private open class Decl(name: String, parent: ur.l_2?) : xr.p_2(f_2.e(name), parent)
private class Cls(name: String, parent: ur.l_2?) : Decl(name, parent), ht.j_2
/**
 * Differs from Cls only in its marker interface; the remove test shows that this alone changes the
 * chosen parameter type.
 */
private class JavaCls(name: String, parent: ur.l_2?) : Decl(name, parent), es.c_2

/**
 * A function whose value parameters are built from types and named p0, p1 and so on by index,
 * reporting the given list as its overridden descriptors.
 */
private open class KFn(name: String, parent: ur.l_2, types: List<kt.a0_2>, val overrides: List<ur.v_2> = emptyList()) : Decl(name, parent), ht.s_2 {
    private val params = types.mapIndexed { i, t -> xr.z0_2(this, null, i, h7.c_2.o, f_2.e("p$i"), t, false, false, false, null, ur.t0_2.a) }
    override fun P(): List<ur.d1_2> = params
    override fun a_7(): ur.v_2 = this
    override fun getOverriddenDescriptors() = overrides
}

/**
 * KFn that also implements es.f_2; the mismatch test expects only this kind of override to report
 * a mismatch.
 */
private class JFn(name: String, parent: ur.l_2, types: List<kt.a0_2>) : KFn(name, parent, types), es.f_2 {
    override fun r0_3() = this
}

private fun type(of: ur.i_2, nullable: Boolean = false) = kt.a0_2(kt.TypeConstructor(of), nullable)

private fun ls.u_2.name() = when (this) {
    is ls.t_2 -> i.name
    is ls.s_2 -> i
}

class NetworkHelpersTest {
    private val kotlinPkg = Decl("kotlin", null)
    private val appPkg = Decl("app", null)
    private val int = Cls("Int", kotlinPkg)

    @Test
    fun signatureBuildersWrapAndQualifyInOrderWithoutDuplicates() {
        // One descriptor per argument, each wrapped as <init>(arg)V in order; no arguments give an
        // empty array.
        assertArrayEquals(arrayOf("<init>(I)V", "<init>(Ljava/lang/String;)V"), NetworkHelpers.constructorDescriptors("I", "Ljava/lang/String;"))
        assertEquals(0, NetworkHelpers.constructorDescriptors().size)
        // The builder prefixes java/lang/ and the class name, keeps first-seen order and drops the
        // repeated length()I.
        assertEquals(
            listOf("java/lang/String.length()I", "java/lang/String.charAt(I)C"),
            NetworkHelpers.javaLangSignatures("String", "length()I", "charAt(I)C", "length()I").toList(),
        )
        assertEquals(listOf("java/util/List.size()I"), NetworkHelpers.javaUtilSignatures("List", "size()I").toList())
    }

    @Test
    fun contactArgumentTurnsMissingFieldsIntoEmptyText() {
        fun contact(name: String?, phone: String?, email: String?, family: String?) = object : fh.b_2 {
            override fun e() = "c-1"
            override fun b() = true
            override val name = name
            override fun d() = phone
            override val email = email
            override fun a() = family
        }
        // Null fields become empty strings, while the id and the flag pass through.
        assertEquals(ContactArgument("c-1", true, "", "", "", ""), NetworkHelpers.toContactArgument(contact(null, null, null, null)))
        assertEquals(ContactArgument("c-1", true, "Ann", "+100", "a@b.c", "Lee"), NetworkHelpers.toContactArgument(contact("Ann", "+100", "a@b.c", "Lee")))
    }

    @Test
    fun metadataReaderReadsKotlinClassesAndSetsAsideIncompatibleData() {
        // This class's own metadata reads as CLASS, with data equal to its d1 array.
        val own = NetworkHelpers.readClassMetadata(NetworkHelpersTest::class.java)!!.header
        assertEquals(ms.a_2.CLASS, own.kind)
        assertArrayEquals(NetworkHelpersTest::class.java.getAnnotation(Metadata::class.java)!!.data1, own.data)
        // The class holding this file's top-level declarations reads as FILE_FACADE, while a Java
        // class without metadata gives null.
        assertEquals(ms.a_2.FILE_FACADE, NetworkHelpers.readClassMetadata(Class.forName("app.util.NetworkHelpersTestKt"))!!.header.kind)
        assertNull(NetworkHelpers.readClassMetadata(String::class.java))
        // Metadata of an older compiler (OkHttp's) still reads; a newer one's data is set aside.
        assertTrue(NetworkHelpers.readClassMetadata(okhttp3.OkHttpClient::class.java)!!.header.data!!.isNotEmpty())
        // FutureMetadata declares version 9.0.0, so its d1 lands in incompatibleData and data
        // stays null.
        val future = NetworkHelpers.readClassMetadata(Class.forName("app.util.FutureMetadata"))!!.header
        assertNull(future.data)
        assertArrayEquals(arrayOf("data"), future.incompatibleData)
    }

    @Test
    fun functionDescriptorTakesTheLeadingInParametersAsValueParameters() {
        fun param(label: String, variance: n1_2): ur.x0_2 = object : ur.x0_2 {
            override val name = f_2.e(label)
            override fun G() = variance
            override fun k() = kt.e0_2(kt.TypeConstructor(this), false)
            override fun h_4(): ur.l_2? = null
        }
        val params = listOf(param("T", n1_2.IN_VARIANCE), param("E", n1_2.IN_VARIANCE), param("P2", n1_2.IN_VARIANCE), param("R", n1_2.OUT_VARIANCE))
        // Of T, E, P2 (in) and R (out), the leading in-variance parameters become value parameters
        // named instance, receiver and p2, each typed by its own parameter, and R becomes the
        // return type.
        val invoke = NetworkHelpers.createFunctionDescriptor(sr.c_2(f_2.e("Function3"), kotlinPkg, params), true)
        assertEquals(listOf("instance", "receiver", "p2"), invoke.P().map { (it as xr.p_2).name.b() })
        assertEquals(params.take(3), invoke.P().map { (it as xr.a1_2).getType().z0().h() })
        assertSame(params[3], invoke.returnType!!.z0().h())
        assertTrue(invoke.isSuspend && invoke.x)
        assertEquals(ur.z_2.ABSTRACT, invoke.modality)

        val notLeading = listOf(param("A", n1_2.INVARIANT), param("B", n1_2.IN_VARIANCE), param("R", n1_2.OUT_VARIANCE))
        // An invariant first parameter ends the leading run at once, so there are no value
        // parameters.
        assertEquals(0, NetworkHelpers.createFunctionDescriptor(sr.c_2(f_2.e("Function2"), kotlinPkg, notLeading), false).P().size)
    }

    @Test
    fun jvmParameterTypesBoxIntRemoveAndSelfTypedParametersAndOverridesCompareThem() {
        val collection = Cls("MutableCollection", Decl("collections", kotlinPkg))
        // The Kotlin and Java remove(Int) functions both override MutableCollection.remove(Any?).
        val removeAny = KFn("remove", collection, listOf(type(Cls("Any", kotlinPkg), true)))
        val box = Cls("Box", appPkg)
        val kotlinRemove = KFn("remove", box, listOf(type(int)), listOf(removeAny))
        val javaRemove = KFn("remove", JavaCls("JBox", appPkg), listOf(type(int)), listOf(removeAny))
        fun effective(fn: KFn) = NetworkHelpers.effectiveParameterType(fn, fn.P()[0]).name()
        // In the Kotlin class that override boxes Int to java/lang/Integer, while the Java owner
        // keeps INT, as does a function with another name.
        assertEquals("java/lang/Integer", effective(kotlinRemove))
        assertEquals("INT", effective(javaRemove))
        assertEquals("INT", effective(KFn("add", box, listOf(type(int)))))
        // compareTo declared on Int itself with an Int parameter is boxed as well.
        assertEquals("java/lang/Integer", effective(KFn("compareTo", int, listOf(type(int)))))
        assertEquals("app/Box", effective(KFn("same", box, listOf(type(box)))))

        val superFn = KFn("put", box, listOf(type(int, true)))
        // A Java override with a non-null Int against a super taking Int? is a mismatch; matching
        // nullability, or a Kotlin override, is not.
        assertTrue(NetworkHelpers.hasSuperParameterMismatch(superFn, JFn("put", box, listOf(type(int)))))
        assertFalse(NetworkHelpers.hasSuperParameterMismatch(superFn, JFn("put", box, listOf(type(int, true)))))
        assertFalse(NetworkHelpers.hasSuperParameterMismatch(superFn, KFn("put", box, listOf(type(int)))))
    }

    @Test
    fun modalityMapsOpenAbstractSealedAndElseFinal() {
        // The enum's entries in order map to FINAL, OPEN, ABSTRACT and SEALED, and null maps to
        // FINAL.
        assertEquals(
            listOf(ur.z_2.FINAL, ur.z_2.OPEN, ur.z_2.ABSTRACT, ur.z_2.SEALED, ur.z_2.FINAL),
            ns.a0_2.values().map { NetworkHelpers.toModality(it) } + NetworkHelpers.toModality(null),
        )
    }

    @Test
    fun numberedNamesNeedAKnownPrefixInItsPackageAndADecimalSuffix() {
        val kotlin = c_2("kotlin")
        // The prefix must belong to the given package and be followed only by decimal digits.
        // Function12 gives arity 12, while no digits, a letter after them or a minus sign give
        // null, and Function1 is refused in kotlin.reflect.
        assertEquals(sr.d_2(sr.e_2.Function, 12), NetworkHelpers.parseNumberedName("Function12", kotlin))
        assertEquals(sr.d_2(sr.e_2.KSuspendFunction, 2), NetworkHelpers.parseNumberedName("KSuspendFunction2", c_2("kotlin.reflect")))
        for (name in listOf("Function", "Function1a", "Function-1")) assertNull(name, NetworkHelpers.parseNumberedName(name, kotlin))
        assertNull(NetworkHelpers.parseNumberedName("Function1", c_2("kotlin.reflect")))
    }

    @Test
    fun firstStrongCharacterDecidesTheDirection() {
        val detector = NetworkHelpers.textDirectionDetector
        assertEquals(1, detector.a("12 abc", 6))
        assertEquals(0, detector.a("12 \u05D0", 4))
        assertEquals(0, detector.a("\u0627", 1))
        assertEquals(1, detector.a("\u202A", 1))
        assertEquals(0, detector.a("\u202E", 1))
        // Only the second argument differs from the call two lines up: with 3 the letter after the
        // space is left out, and the expected result becomes 2.
        assertEquals(2, detector.a("12 \u05D0", 3))
    }

    @Test
    fun hardwareBitmapsOnlyForImagesOver100PixelsEachWay() {
        val checker = NetworkHelpers.glideSizeChecker
        // Both sides over 100 pass, 100 on either side fails, and undefined sizes pass.
        assertTrue(checker.c(b5.f_2(b5.a_2(101), b5.a_2(101))))
        assertFalse(checker.c(b5.f_2(b5.a_2(100), b5.a_2(500))))
        assertFalse(checker.c(b5.f_2(b5.a_2(500), b5.a_2(100))))
        assertTrue(checker.c(b5.f_2("undefined", "undefined")))
    }

    @Test
    fun filterAcceptsEveryMemberAndDrawContentDraws() {
        val owner = Cls("Box", appPkg)
        assertTrue(NetworkHelpers.classFilter.b(owner, KFn("any", owner, emptyList())))
        var drawn = 0
        // drawn counts the callback's runs; the test expects exactly one.
        NetworkHelpers.getInstance().e(object : j1.f0_2 { override fun a() { drawn++ } })
        assertEquals(1, drawn)
    }
}
