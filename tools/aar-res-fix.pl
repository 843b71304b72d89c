#!/usr/bin/perl
# Rewrites an unpacked AAR's res/ (in place) into what aapt v1 accepts; aapt2-era AARs use a few newer forms.
# Usage: aar-res-fix.pl <unpacked aar dir>
use strict; use warnings; use File::Find;
my $res = "$ARGV[0]/res";
exit 0 unless -d $res;
my (@values, @others);
find(sub { return unless /\.xml$/; if ($File::Find::dir =~ m{/values[^/]*$}) { push @values, $File::Find::name } else { push @others, $File::Find::name } }, $res);
sub slurp { local $/; open my $f, '<', $_[0] or die "$_[0]: $!"; my $s = <$f>; close $f; $s }
sub spit { open my $f, '>', $_[0] or die "$_[0]: $!"; print $f $_[1]; close $f }
for my $file (@values) {
  my $s = slurp($file);
  # <id name="x"/> -> <item type="id" name="x"/>
  $s =~ s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
  # a framework attr (android:x) re-declared with a format inside a declare-styleable
  $s =~ s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
  $s =~ s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;
  spit($file, $s);
}
for my $file (@others) {
  my $s = slurp($file);
  # aapt v1 resolves ids in file order: a forward "@id/x" fails where "@+id/x" declares it
  $s =~ s{"\@id/}{"\@+id/}g;
  spit($file, $s);
}
