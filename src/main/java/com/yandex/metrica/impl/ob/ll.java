/*
 * ll holds flags, counters, a Location, strings and a string list, filled by its nested builder b
 * and read through the capital-letter getters. ll.a holds the incoming argument values, passing
 * each one through on.a with a fallback. It defines equals and hashCode over those values and the
 * fields of its Location. b.a(lg.c) takes the instance built by the lj.a base, copies the ll.a
 * fields through ll's setters, adds two values from the ab source, then applies the mr data last.
 */
package com.yandex.metrica.impl.ob;

import android.location.Location;

import java.util.List;

public class ll extends lj {
    private boolean a;
    private Location b;
    private boolean c;
    private boolean d;
    private boolean e;
    private int f;
    private int g;
    private boolean h;
    private int i;
    private boolean j;
    private String k;
    private boolean l;
    private boolean m;
    private boolean n;
    private boolean o;
    private String p;
    private List<String> q;
    private boolean r;
    private int s;

    public static class b extends lj.a {
        /**
         * The ab source; a(lg.c) reads C() and r() from it for every instance it builds.
         */
        private final ab c;

        public b(ab source) {
            super(source.c(), source.b().b());
            this.c = source;
        }

        protected ll a() {
            return new ll((byte) 0);
        }

        @Override
        protected lg b() {
            return a();
        }

        /**
         * These overloads all lead to a(lg.c), so every build path runs the same copying.
         * a(Object) casts its argument to lg.c and throws ClassCastException for any other type.
         */
        @Override
        public lg c(lg.c wrapper) {
            return a(wrapper);
        }

        @Override
        public lg a(Object obj) {
            return a((lg.c) obj);
        }

        @Override
        public lj b(lg.c wrapper) {
            return a(wrapper);
        }

        public ll a(lg.c<ll.a> wrapper) {
            // The base class builds from wrapper first. Each ll.a field is then copied through a
            // setter whose letter differs from the field's: b.f goes through e() to field a, b.e
            // to the Location, b.i through a(int) to f, b.j through c(int) to i, and b.k through
            // b(int) to g.
            ll result = (ll) super.b(wrapper);
            result.k = wrapper.b.a;
            result.r = this.c.C();
            result.d(this.c.r());
            result.e(wrapper.b.f);
            result.a(wrapper.b.e);
            result.f(wrapper.b.g);
            result.g(wrapper.b.h);
            result.a(wrapper.b.i);
            result.c(wrapper.b.j);
            result.b(wrapper.b.k);
            result.i(wrapper.b.l);
            result.h(wrapper.b.n);
            result.j(wrapper.b.m);
            // The mr data is applied after the ll.a values, so where both reach the same setter,
            // the mr value is the one kept.
            a(result, wrapper.a);
            return result;
        }

        /**
         * Runs b, then c, then the final a(data.m). Which setter overload each call reaches
         * depends on the declared types of the mr fields.
         */
        void a(ll target, mr data) {
            b(target, data);
            c(target, data);
            target.a(data.m);
        }

        void b(ll target, mr data) {
            target.a(data.e);
        }

        void c(ll target, mr data) {
            target.a(data.o.a);
            target.b(data.o.b);
            target.c(data.o.c);
            target.d(data.o.d);
        }
    }

    public static final class a extends lg.a {
        public final String a;
        public final boolean f;
        public final Location e;
        public final boolean g;
        public final boolean h;
        public final boolean n;
        public final int i;
        public final int j;
        public final int k;
        public final boolean l;
        public final boolean m;

        /**
         * Each wrapper argument goes through on.a with a fallback: true for f and m, false for g,
         * h, n and l, 7 for j, 90 for k and 10 for i. Math.max then raises i to at least 10, so a
         * result of 4 becomes 10 while 25 stays 25.
         */
        public a(String first, String second, String third, String aValue, Boolean fValue, Location eValue, Boolean gValue, Boolean hValue, Boolean nValue, Integer iValue, Integer jValue, Integer kValue, Boolean lValue, Boolean mValue) {
            super(first, second, third);
            this.a = aValue;
            this.f = on.a(fValue, true);
            this.e = eValue;
            this.g = on.a(gValue, false);
            this.h = on.a(hValue, false);
            this.n = on.a(nValue, false);
            this.i = Math.max(10, on.a(iValue, 10));
            this.j = on.a(jValue, 7);
            this.k = on.a(kValue, 90);
            this.l = on.a(lValue, false);
            this.m = on.a(mValue, true);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // getClass must match exactly, so a subclass instance never equals an ll.a;
            // super.equals then checks the base fields.
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            if (!super.equals(obj)) {
                return false;
            }
            ll.a other = (ll.a) obj;
            if (this.f != other.f) {
                return false;
            }
            if (this.g != other.g) {
                return false;
            }
            if (this.h != other.h) {
                return false;
            }
            if (this.i != other.i) {
                return false;
            }
            if (this.j != other.j) {
                return false;
            }
            if (this.k != other.k) {
                return false;
            }
            if (this.l != other.l) {
                return false;
            }
            if (this.m != other.m) {
                return false;
            }
            if (this.n != other.n) {
                return false;
            }
            String str = this.a;
            if (str != null) {
                if (!str.equals(other.a)) {
                    return false;
                }
            } else if (other.a != null) {
                return false;
            }
            Location location = this.e;
            Location location2 = other.e;
            // The locations match when they are the same reference, which includes both being
            // null; a single null fails.
            if (location == location2) {
                return true;
            }
            if (location == null || location2 == null) {
                return false;
            }
            if (location.getTime() != location2.getTime()) {
                return false;
            }
            // getElapsedRealtimeNanos counts only when bv.a(17) returns true, and the three
            // accuracy getters below count only when bv.a(26) does. hashCode uses the same
            // conditions, so equal objects hash alike.
            if (com.yandex.metrica.impl.bv.a(17) && location.getElapsedRealtimeNanos() != location2.getElapsedRealtimeNanos()) {
                return false;
            }
            // Double.compare and Float.compare treat NaN as equal to itself and tell 0.0 apart
            // from -0.0, unlike ==.
            if (Double.compare(location2.getLatitude(), location.getLatitude()) != 0) {
                return false;
            }
            if (Double.compare(location2.getLongitude(), location.getLongitude()) != 0) {
                return false;
            }
            if (Double.compare(location2.getAltitude(), location.getAltitude()) != 0) {
                return false;
            }
            if (Float.compare(location2.getSpeed(), location.getSpeed()) != 0) {
                return false;
            }
            if (Float.compare(location2.getBearing(), location.getBearing()) != 0) {
                return false;
            }
            if (Float.compare(location2.getAccuracy(), location.getAccuracy()) != 0) {
                return false;
            }
            if (com.yandex.metrica.impl.bv.a(26)) {
                if (Float.compare(location2.getVerticalAccuracyMeters(), location.getVerticalAccuracyMeters()) != 0) {
                    return false;
                }
                if (Float.compare(location2.getSpeedAccuracyMetersPerSecond(), location.getSpeedAccuracyMetersPerSecond()) != 0) {
                    return false;
                }
                if (Float.compare(location2.getBearingAccuracyDegrees(), location.getBearingAccuracyDegrees()) != 0) {
                    return false;
                }
            }
            if (location.getProvider() != null) {
                if (!location.getProvider().equals(location2.getProvider())) {
                    return false;
                }
            } else if (location2.getProvider() != null) {
                return false;
            }
            // The extras comparison is the last check and gives the result: extras.equals when
            // this location has extras, otherwise true only if the other location has none.
            if (location.getExtras() != null) {
                return location.getExtras().equals(location2.getExtras());
            } else {
                return location2.getExtras() == null;
            }
        }

        @Override
        public int hashCode() {
            int locationHash;
            int extrasHash = 0;
            // Starts from the base hash, then folds in a, each step multiplied by 31. For a base
            // of 1 and a null a, this is (1*31+0)*31 = 961.
            int baseHash = ((super.hashCode() * 31) + (this.a != null ? this.a.hashCode() : 0)) * 31;
            Location location = this.e;
            if (location != null) {
                // A long value such as the time folds to an int as (int)(v ^ (v >>> 32)); doubles
                // go through doubleToLongBits first.
                locationHash = ((location.getProvider() != null ? location.getProvider().hashCode() : 0) * 31) + ((int) (location.getTime() ^ (location.getTime() >>> 32)));
                int fieldsHash = com.yandex.metrica.impl.bv.a(17) ? (locationHash * 31) + ((int) (location.getElapsedRealtimeNanos() ^ (location.getElapsedRealtimeNanos() >>> 32))) : locationHash;
                long doubleToLongBits = Double.doubleToLongBits(location.getLatitude());
                fieldsHash = (fieldsHash * 31) + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)));
                doubleToLongBits = Double.doubleToLongBits(location.getLongitude());
                fieldsHash = (fieldsHash * 31) + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)));
                doubleToLongBits = Double.doubleToLongBits(location.getAltitude());
                // A float equal to 0.0F adds 0; any other float adds its floatToIntBits.
                fieldsHash = ((((((((fieldsHash * 31) + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)))) * 31) + (location.getSpeed() != 0.0F ? Float.floatToIntBits(location.getSpeed()) : 0)) * 31) + (location.getBearing() != 0.0F ? Float.floatToIntBits(location.getBearing()) : 0)) * 31) + (location.getAccuracy() != 0.0F ? Float.floatToIntBits(location.getAccuracy()) : 0));
                if (com.yandex.metrica.impl.bv.a(26)) {
                    fieldsHash = (((((fieldsHash * 31) + (location.getVerticalAccuracyMeters() != 0.0F ? Float.floatToIntBits(location.getVerticalAccuracyMeters()) : 0)) * 31) + (location.getSpeedAccuracyMetersPerSecond() != 0.0F ? Float.floatToIntBits(location.getSpeedAccuracyMetersPerSecond()) : 0)) * 31) + (location.getBearingAccuracyDegrees() != 0.0F ? Float.floatToIntBits(location.getBearingAccuracyDegrees()) : 0);
                }
                int shiftedHash = fieldsHash * 31;
                if (location.getExtras() != null) {
                    extrasHash = location.getExtras().hashCode();
                }
                locationHash = extrasHash + shiftedHash;
            } else {
                locationHash = 0;
            }
            // The flags and ints fold in the order f, g, h, i, j, k, l, m, n, each boolean
            // counting as 1 or 0.
            int flagsHash = (((((((((((((((baseHash + locationHash) * 31) + (this.f ? 1 : 0)) * 31) + (this.g ? 1 : 0)) * 31) + (this.h ? 1 : 0)) * 31) + this.i) * 31) + this.j) * 31) + this.k) * 31) + (this.l ? 1 : 0)) * 31;
            return ((flagsHash + (this.m ? 1 : 0)) * 31) + (this.n ? 1 : 0);
        }
    }

    /**
     * The no-arg constructor is private. Instances come from b through ll(byte), which ignores its
     * byte.
     */
    private ll() {
    }

    ll(byte marker) {
        this();
    }

    /**
     * The getters E through T read the fields k, l, m, n, o, r, a, b, c, d, e, f, g, i, s and j,
     * in that order.
     */
    public String E() {
        return this.k;
    }

    public boolean F() {
        return this.l;
    }

    public boolean G() {
        return this.m;
    }

    public boolean H() {
        return this.n;
    }

    public boolean I() {
        return this.o;
    }

    public boolean J() {
        return this.r;
    }

    public boolean K() {
        return this.a;
    }

    public Location L() {
        return this.b;
    }

    public boolean M() {
        return this.c;
    }

    public boolean N() {
        return this.d;
    }

    public boolean O() {
        return this.e;
    }

    public int P() {
        return this.f;
    }

    public int Q() {
        return this.g;
    }

    public int R() {
        return this.i;
    }

    public int S() {
        return this.s;
    }

    public boolean T() {
        return this.j;
    }

    public String a() {
        return on.b(this.p, "");
    }

    @Override
    public boolean e() {
        // Adds one condition to the base check: bv.a must return false for the list from b().
        return super.e() && !com.yandex.metrica.impl.bv.a(b());
    }

    /**
     * Each setter overload writes a field with a different letter: a(int) sets f, b(int) g, c(int)
     * i and d(int) s. a(boolean) sets l, b(boolean) m, c(boolean) n, d(boolean) o, e a, f c, g d,
     * h e, i h and j j.
     */
    public void a(int value) {
        this.f = value;
    }

    public void a(Location location) {
        this.b = location;
    }

    void a(String value) {
        this.p = value;
    }

    public void a(List<String> list) {
        this.q = list;
    }

    public void a(boolean value) {
        this.l = value;
    }

    public List<String> b() {
        return this.q;
    }

    public void b(int value) {
        this.g = value;
    }

    public void b(boolean value) {
        this.m = value;
    }

    public void c(int value) {
        this.i = value;
    }

    public void c(boolean value) {
        this.n = value;
    }

    public void d(int value) {
        this.s = value;
    }

    public void d(boolean value) {
        this.o = value;
    }

    public void e(boolean value) {
        this.a = value;
    }

    public void f(boolean value) {
        this.c = value;
    }

    public void g(boolean value) {
        this.d = value;
    }

    public void h(boolean value) {
        this.e = value;
    }

    public void i(boolean value) {
        this.h = value;
    }

    public void j(boolean value) {
        this.j = value;
    }
}
