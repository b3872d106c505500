-- Stand-in (Supabase replacement): the country packs, per-country settings that anyone may read.
-- The onboarding's country step lists them (select=code,data->>name,...&order=code) and the shell
-- reads the profile's pack with the GLOBAL fallback (code=in.(XX,GLOBAL)).
create table if not exists public.country_packs (
  code text primary key,
  data jsonb not null default '{}'
);

insert into public.country_packs (code, data) values
  ('GLOBAL', '{"code":"GLOBAL","name":"Global"}'),
  ('IN', '{"code":"IN","name":"India","currency":"INR","dateFormat":"DMY"}'),
  ('US', '{"code":"US","name":"United States","currency":"USD","dateFormat":"MDY"}')
on conflict (code) do nothing;
